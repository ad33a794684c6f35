package windowui;

import android.content.Context;
import android.widget.FrameLayout;

public class WindowFrame extends FrameLayout {
    public WindowFrame(Context context) {
        super(context);
    }
}
