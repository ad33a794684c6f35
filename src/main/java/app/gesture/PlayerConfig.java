package app.gesture;

public class PlayerConfig {
    public static boolean landscape = true;
    public static int defaultDisplayType = 0;

    public static void setJzUserAction(PlaybackListener listener) {
    }

    public static void setVideoImageDisplayType(int type) {
    }

    public static void releaseAllPlayers() {
    }
}
