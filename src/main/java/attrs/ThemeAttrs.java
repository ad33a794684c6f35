package attrs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class ThemeAttrs {
    public static TypedValue resolve(Context context, int attr) {
        return null;
    }

    public static int resolveColor(Context context, int attr, String defaultColor) {
        return 0;
    }

    public static int resolveColor(View view, int attr) {
        return 0;
    }
}
