package windowui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of one floating window, added to the WindowManager as a whole. It holds the body that
 * the service fills with the window's content.
 */
public class WindowFrame extends FrameLayout {
    public final FrameLayout body;

    public WindowFrame(Context context) {
        super(context);
        body = new FrameLayout(context);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
