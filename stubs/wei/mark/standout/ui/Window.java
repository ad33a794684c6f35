// Stand-in for StandOut's window view.
package wei.mark.standout.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of one floating window, added to the WindowManager as a whole. It holds the body that
 * the service fills with the window's content.
 */
public class Window extends FrameLayout {
    public final FrameLayout body;

    public Window(Context context) {
        super(context);
        body = new FrameLayout(context);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
