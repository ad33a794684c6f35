package floatwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

import windowui.WindowFrame;

public abstract class ActivityLauncher extends Service {

    public static void startService(Context context, Class<? extends ActivityLauncher> cls, int id) {
    }

    public static Intent getCloseIntent(Context context, Class<? extends ActivityLauncher> cls, int id) {
        return null;
    }

    public abstract void createAndAttachView(int id, FrameLayout frame) throws IOException;

    public abstract WindowLayoutParams getParams(int id, WindowFrame window);

    public abstract String getAppName();

    public abstract int getAppIcon();

    public int getFlags(int id) {
        return 0;
    }

    public boolean onClose(int id, WindowFrame window) {
        return false;
    }

    public boolean onTouchBody(int id, WindowFrame window, View view, MotionEvent event) {
        return false;
    }

    public String getPersistentNotificationMessage(int id) {
        return "";
    }

    public Intent getPersistentNotificationIntent(int id) {
        return null;
    }

    public void updateViewLayout(int id, WindowLayoutParams params) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class WindowLayoutParams extends android.view.WindowManager.LayoutParams {
        public WindowLayoutParams(ActivityLauncher service, int id, int w, int h, int xpos, int ypos) {
        }
    }
}
