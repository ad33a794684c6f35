// Stand-in for a utilcode toast helper: shows a short toast in the running application.
package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

public final class e_2 {

    public static void a(CharSequence text) {
        Toast.makeText(app(), text, Toast.LENGTH_SHORT).show();
    }

    /** The running application, as the platform's ActivityThread knows it. */
    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
