/*
 * One callback carries every player event: its type, the item's url, screen and objects.
 */
package app.gesture;

/**
 * Receives the player's user and playback events. Types: 0 start icon, 3 pause, 4 resume,
 * 5 seek position, 6 playback finished.
 */
public interface PlaybackListener {
    void onEvent(int type, Object url, int screen, Object... objects);
}
