package color;

public class ColorBlender {
    public static int composite(int under, int over) {
        return 0;
    }

    public static int withAlpha(int color, int alpha) {
        return 0;
    }
}
