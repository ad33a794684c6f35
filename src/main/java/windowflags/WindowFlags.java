package windowflags;

public class WindowFlags {
    public static final int FLAG_BODY_MOVE_ENABLE = 1;
    public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 1;
}
