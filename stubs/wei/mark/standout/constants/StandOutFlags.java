// Stand-in for StandOut's window flags.
package wei.mark.standout.constants;

/**
 * Bits a StandOutWindow reads from getFlags(id) to set up one floating window.
 */
public class StandOutFlags {
    /** A drag on the window's body moves the window. */
    public static final int FLAG_BODY_MOVE_ENABLE = 1;
    /** The window never takes focus, so keys go to the app underneath. */
    public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 1;
}
