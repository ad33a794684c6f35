package tools.videoplayforiphone.com.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MyJZVideoPlayerStandard extends FrameLayout {
    public static boolean repeatOne;
    public ImageView startButton;

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, int screen, Object... objects) {
    }

    public void initControls() {
    }

    public void releasePlayer() {
    }
}
