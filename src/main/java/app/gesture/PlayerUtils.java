package app.gesture;

public class PlayerUtils {
    public static int getDuration() {
        return 0;
    }

    public static void seekTo(int ms) {
    }
}
