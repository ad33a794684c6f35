/*
 * Resolves a theme attribute, following references, and turns the result into a colour. A
 * reference to a colour resource is looked up; otherwise the literal value held by the attribute
 * is used. The Context overload falls back to a parsed default string, while the View overload has
 * no fallback and throws with the attribute's name.
 */
package attrs;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * Reads attributes from a context's or a view's theme.
 */
public class ThemeAttrs {

    /** The attribute's value in the context's theme, or null when the theme does not set it. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows references through to the final value, so resourceId names the
        // resource whenever there was one.
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The attribute's colour, or defaultColor (a colour string such as "#FF0000") when unset. */
    public static int resolveColor(Context context, int attr, String defaultColor) {
        TypedValue value = resolve(context, attr);
        return value != null ? colorOf(context, value) : Color.parseColor(defaultColor);
    }

    /** The attribute's colour in the view's theme; there is no default, so unset throws. */
    public static int resolveColor(View view, int attr) {
        TypedValue value = resolve(view.getContext(), attr);
        if (value == null) {
            throw new IllegalArgumentException("The view's theme does not set "
                    + view.getResources().getResourceName(attr));
        }
        return colorOf(view.getContext(), value);
    }

    /** A colour resource (which may be a colour state list) gives its default colour. */
    private static int colorOf(Context context, TypedValue value) {
        // resourceId 0 means the theme held a literal colour, which is stored in data.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
