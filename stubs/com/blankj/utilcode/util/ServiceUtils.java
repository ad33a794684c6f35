// Stand-in for a utilcode service helper: stops a service of the running application.
package com.blankj.utilcode.util;

import android.content.Intent;

public final class ServiceUtils {

    public static boolean stopService(Class<?> service) {
        return Utils.getApp().stopService(new Intent(Utils.getApp(), service));
    }
}
