/*
 * Static helpers that stack one colour over another through ColorBlender and read colours from
 * theme attributes through ThemeAttrs, falling back to a default.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import attrs.ThemeAttrs;
import color.ColorBlender;

public class ThemeColors {

    /**
     * The arguments reach ColorBlender.composite in reverse order, bottom first.
     */
    public static int layer(int top, int bottom) {
        return ColorBlender.composite(bottom, top);
    }

    public static int layer(int background, int dynamic, float ratio) {
        // The dynamic colour's alpha is scaled: alpha 200 with ratio 0.5 rounds to 100, and that
        // fainter colour is then layered over background.
        int alpha = Math.round(Color.alpha(dynamic) * ratio);
        int newColor = ColorBlender.withAlpha(dynamic, alpha);
        return layer(newColor, background);
    }

    public static int getColor(Context context, int attr, int defaultColor) {
        TypedValue value = ThemeAttrs.resolve(context, attr);
        // A null TypedValue from ThemeAttrs.resolve selects defaultColor; otherwise its raw data
        // field is returned.
        if (value != null) {
            return value.data;
        }
        return defaultColor;
    }

    public static int getColor(Context context, int attr, String defaultColor) {
        return ThemeAttrs.resolveColor(context, attr, defaultColor);
    }

    public static int getColor(View view, int attr) {
        return ThemeAttrs.resolveColor(view, attr);
    }

    public static int getColor(View view, int attr, int defaultColor) {
        return getColor(view.getContext(), attr, defaultColor);
    }

}
