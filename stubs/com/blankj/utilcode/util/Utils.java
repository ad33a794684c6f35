// Stand-in for utilcode's application holder.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    /** The running application, as the platform's ActivityThread knows it. */
    static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
