/*
 * Checks ThemeColors' layering against worked source-over results, and its theme colour lookup
 * with an int default, a string default and no default.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {

    @Test
    public void layersOneColourOverAnother() {
        // Half-transparent white over opaque black gives 0x80 grey, so in the two-argument form
        // the first colour is on top. An opaque top hides the bottom, and a transparent top leaves
        // it unchanged.
        assertEquals(0xFF808080, ThemeColors.layer(0x80FFFFFF, Color.BLACK));
        assertEquals(Color.RED, ThemeColors.layer(Color.RED, Color.BLUE));
        assertEquals(Color.BLUE, ThemeColors.layer(Color.TRANSPARENT, Color.BLUE));
        // Alpha 200 at ratio 0.5 gives 100: 100/255 of white over black.
        assertEquals(0xFF646464, ThemeColors.layer(Color.BLACK, 0xC8FFFFFF, 0.5f));
    }

    @Test
    public void readsColoursFromTheThemeOrTheDefault() {
        // This material theme sets colorPrimary, so all three lookups must agree on the same
        // visible colour.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.R.style.Theme_Material_Light);
        View view = new View(context);
        int primary = ThemeColors.getColor(context, android.R.attr.colorPrimary, 0);
        assertTrue(Color.alpha(primary) > 0);
        assertEquals(primary, ThemeColors.getColor(context, android.R.attr.colorPrimary, "#FF0000"));
        assertEquals(primary, ThemeColors.getColor(view, android.R.attr.colorPrimary));

        // The test relies on this theme leaving fillColor unset. The defaults 7 and red then
        // apply, and the view lookup without a default throws with a message naming the attribute.
        int unset = android.R.attr.fillColor;
        assertEquals(7, ThemeColors.getColor(view, unset, 7));
        assertEquals(Color.RED, ThemeColors.getColor(context, unset, "#FF0000"));
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> ThemeColors.getColor(view, unset));
        assertTrue(error.getMessage().contains("fillColor"));
    }
}
