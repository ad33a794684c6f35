/*
 * Integer source-over blending of two ARGB colours, plus replacing a colour's alpha.
 */
package color;

/**
 * Alpha compositing of ARGB colours: one colour drawn over another.
 */
public class ColorBlender {

    /**
     * Draws over on top of under ("source over"): an opaque over gives over, a fully transparent
     * one gives under, and half-transparent white over opaque black gives mid grey.
     */
    public static int composite(int under, int over) {
        int overAlpha = over >>> 24, underAlpha = under >>> 24;
        // Result alpha: 128 over 255 gives 128 + 255*127/255 = 255.
        int alpha = overAlpha + underAlpha * (255 - overAlpha) / 255;
        // Both colours are fully transparent, and the channel division below would divide by zero.
        if (alpha == 0) {
            return 0;
        }
        int result = alpha << 24;
        // Shifts 0, 8 and 16 cover blue, green and red. Each channel is weighted by its colour's
        // effective alpha and divided by the result alpha, truncating: white at 128 over black
        // gives 255*128*255/(255*255) = 128.
        for (int shift = 0; shift <= 16; shift += 8) {
            int overChannel = (over >> shift) & 0xFF, underChannel = (under >> shift) & 0xFF;
            int channel = (overChannel * overAlpha * 255
                    + underChannel * underAlpha * (255 - overAlpha)) / (alpha * 255);
            result |= channel << shift;
        }
        return result;
    }

    /** The colour with its alpha replaced. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
