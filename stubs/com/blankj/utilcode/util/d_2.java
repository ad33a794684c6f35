// Stand-in for a utilcode service helper: stops a service of the running application.
package com.blankj.utilcode.util;

import android.content.Intent;

public final class d_2 {

    public static boolean a(Class<?> service) {
        return e_2.app().stopService(new Intent(e_2.app(), service));
    }
}
