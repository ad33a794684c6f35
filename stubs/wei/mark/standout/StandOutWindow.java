// Stand-in for the StandOut floating-window library (not served): the members this app calls.
package wei.mark.standout;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

/**
 * A service that shows floating windows over other apps, each one a Window whose body the
 * subclass fills. While a window shows, an ongoing notification names it; stopping the service
 * closes every window.
 */
public abstract class StandOutWindow extends Service {
    static final String ACTION_SHOW = "wei.mark.standout.action.SHOW";
    static final String ACTION_CLOSE = "wei.mark.standout.action.CLOSE";
    static final String EXTRA_ID = "wei.mark.standout.extra.ID";
    static final String CHANNEL_ID = "floating_windows";
    final SparseArray<Window> windows = new SparseArray<>();
    WindowManager windowManager;
    NotificationManager notificationManager;

    /** Starts the service so that it shows window id. */
    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra(EXTRA_ID, id));
    }

    /** The service intent that closes window id. */
    public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return new Intent(context, cls).setAction(ACTION_CLOSE).putExtra(EXTRA_ID, id);
    }

    public abstract void createAndAttachView(int id, FrameLayout frame) throws IOException;

    public abstract StandOutLayoutParams getParams(int id, Window window);

    public abstract String getAppName();

    public abstract int getAppIcon();

    /** StandOutFlags bits of window id. */
    public int getFlags(int id) {
        return 0;
    }

    /** Called before window id closes; returning true keeps it open. */
    public boolean onClose(int id, Window window) {
        return false;
    }

    public boolean onTouchBody(int id, Window window, View view, MotionEvent event) {
        return false;
    }

    public String getPersistentNotificationMessage(int id) {
        return "";
    }

    /** The service intent sent when the notification of window id is tapped; null for none. */
    public Intent getPersistentNotificationIntent(int id) {
        return null;
    }

    public void updateViewLayout(int id, StandOutLayoutParams params) {
        Window frame = windows.get(id);
        if (frame != null) {
            windowManager.updateViewLayout(frame, params);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int id = intent.getIntExtra(EXTRA_ID, 0);
            if (ACTION_SHOW.equals(intent.getAction())) {
                show(id);
            } else if (ACTION_CLOSE.equals(intent.getAction())) {
                close(id, false);
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // One at a time from the front, since onClose may stop the service again meanwhile.
        while (windows.size() > 0) {
            close(windows.keyAt(0), true);
        }
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    void show(final int id) {
        if (windows.get(id) != null) {
            return;
        }
        final Window frame = new Window(this);
        try {
            createAndAttachView(id, frame.body);
        } catch (IOException e) {
            Log.e("StandOutWindow", "window " + id + " not shown", e);
            return;
        }
        final boolean movable = (getFlags(id) & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0;
        frame.body.setOnTouchListener(new View.OnTouchListener() {
            float downRawX, downRawY;
            int downX, downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) frame.getLayoutParams();
                if (movable) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downX = params.x;
                        downY = params.y;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        params.x = downX + (int) (event.getRawX() - downRawX);
                        params.y = downY + (int) (event.getRawY() - downRawY);
                        windowManager.updateViewLayout(frame, params);
                    }
                }
                onTouchBody(id, frame, view, event);
                // The body takes the whole gesture, so moves and the release reach it too.
                return true;
            }
        });
        windows.put(id, frame);
        windowManager.addView(frame, getParams(id, frame));
        // Unlike StandOut, which makes the service a foreground service with startForeground when
        // it first shows a window, this stub only posts the ongoing notification with notify, one
        // per window under the class name as tag, so the service stays a background service.
        notificationManager.notify(getClass().getName(), id, buildNotification(id));
    }

    /** Closes window id; unless forced, onClose returning true keeps it. */
    void close(int id, boolean force) {
        Window frame = windows.get(id);
        if (frame == null) {
            return;
        }
        // Out of the list first, as onClose may stop the service, whose onDestroy closes the rest.
        windows.remove(id);
        if (onClose(id, frame) && !force) {
            windows.put(id, frame);
            return;
        }
        windowManager.removeView(frame);
        notificationManager.cancel(getClass().getName(), id);
    }

    @SuppressWarnings("deprecation")
    Notification buildNotification(int id) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getAppName(), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getAppIcon())
                .setContentTitle(getAppName())
                .setContentText(getPersistentNotificationMessage(id))
                .setOngoing(true);
        Intent tap = getPersistentNotificationIntent(id);
        if (tap != null) {
            builder.setContentIntent(PendingIntent.getService(this, id, tap, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }

    /**
     * Overlay parameters of one window at its size; Integer.MIN_VALUE for x or y centres it on
     * the screen in that direction.
     */
    public static class StandOutLayoutParams extends WindowManager.LayoutParams {
        @SuppressWarnings("deprecation")
        public StandOutLayoutParams(StandOutWindow service, int id, int w, int h, int xpos, int ypos) {
            super(w, h, Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
                    FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
            if ((service.getFlags(id) & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0) {
                flags |= FLAG_NOT_FOCUSABLE;
            }
            gravity = Gravity.TOP | Gravity.LEFT;
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            x = xpos == Integer.MIN_VALUE ? (screenWidth - w) / 2 : xpos;
            y = ypos == Integer.MIN_VALUE ? (screenHeight - h) / 2 : ypos;
        }
    }
}
