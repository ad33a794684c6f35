/*
 * Static shortcuts to the media of MyJZVideoPlayerStandard.current.
 */
package app.gesture;

import tools.videoplayforiphone.com.CustomView.MyJZVideoPlayerStandard;

/**
 * Position and duration of the current player's item.
 */
public class PlayerUtils {
    /** The current item's duration in ms, or 0 while there is none or it is not prepared yet. */
    public static int getDuration() {
        return MyJZVideoPlayerStandard.current == null ? 0 : MyJZVideoPlayerStandard.current.video.getDuration();
    }

    /** Seeks the current item; asked before it is prepared, the seek applies once it is. */
    public static void seekTo(int ms) {
        // A player must already have been made current by setUp, because current is read without a
        // null check.
        MyJZVideoPlayerStandard.current.video.seekTo(ms);
    }
}
