/*
 * Static settings shared by every player. The display type setter both records the type and pushes
 * it to MyJZVideoPlayerStandard.current, so it takes effect only on the player last set up, and on
 * nothing while there is none.
 */
package app.gesture;

import tools.videoplayforiphone.com.CustomView.MyJZVideoPlayerStandard;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableType;

/**
 * Settings shared by the players: the orientation choice, the listener the current player reports
 * its events to, and how the video fills the player (0 fit, 1 stretch, 2 crop).
 */
public class PlayerConfig {
    public static boolean landscape = true;
    public static int defaultDisplayType = 0;
    /** The display type last applied; the scale button steps on from it. */
    public static int displayType = 0;
    /**
     * While this is null, players drop their events.
     */
    public static PlaybackListener userAction;

    public static void setJzUserAction(PlaybackListener listener) {
        userAction = listener;
    }

    /** Applies the type to the current player's video at once. */
    public static void setVideoImageDisplayType(int type) {
        displayType = type;
        if (MyJZVideoPlayerStandard.current != null) {
            // The type indexes ScalableType.values(), so only 0, 1 and 2 are accepted: 0 gives
            // FIT_CENTER, 1 FIT_XY and 2 CENTER_CROP.
            MyJZVideoPlayerStandard.current.setScalableType(ScalableType.values()[type]);
        }
    }

    /** Stops and releases the current player's media. */
    public static void releaseAllPlayers() {
        if (MyJZVideoPlayerStandard.current != null) {
            MyJZVideoPlayerStandard.current.releasePlayer();
        }
    }
}
