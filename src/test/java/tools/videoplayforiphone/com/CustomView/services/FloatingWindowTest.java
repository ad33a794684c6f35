package tools.videoplayforiphone.com.CustomView.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.appcorner.hdvideoplayer.maxvideoplayer.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import app.gesture.PlayerUtils;
import app.model.VideoData;
import floatwindow.ActivityLauncher;
import tools.videoplayforiphone.com.Activity_Video_Player;
import tools.videoplayforiphone.com.CustomView.MyJZVideoPlayerStandard;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableType;
import windowui.WindowFrame;

/** Jobs 8 to 10: floating the video, the floating window, and going back to full screen. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {
    static final String[] PATHS = {"/sdcard/Movies/a.mp4", "/sdcard/Movies/b.mp4", "/sdcard/Movies/c.mp4"};
    final Application app = RuntimeEnvironment.getApplication();
    final int screenW = Resources.getSystem().getDisplayMetrics().widthPixels;
    final int screenH = Resources.getSystem().getDisplayMetrics().heightPixels;
    int startClicks;

    @Before
    public void setUp() {
        ArrayList<VideoData> playlist = new ArrayList<>();
        for (String path : PATHS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 10));
            VideoData data = new VideoData();
            data.path = path;
            playlist.add(data);
        }
        Activity_Video_Player.playlist = playlist;
        Activity_Video_Player.playIndex = Activity_Video_Player.lastIndex = -1;
        Activity_Video_Player.seekPosition = -1;
        Activity_Video_Player.fromService = false;
    }

    @Test
    public void tinyWinFloatsThePlayingItemOnceOverlaysAreAllowed() {
        Activity_Video_Player activity = launch(new Intent().putExtra("position", 0).putExtra("Data", Activity_Video_Player.playlist));
        Activity_Video_Player.playIndex = 2;   // as after next_track twice
        ((SeekBar) activity.findViewById(R.id.bottom_seek_progress)).setProgress(40);
        activity.findViewById(R.id.tiny_win).performClick();
        assertEquals(40L * PlayerUtils.getDuration() / 100, Activity_Video_Player.seekPosition, 0);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(520, settings.requestCode);

        activity.onActivityResult(520, Activity.RESULT_CANCELED, null);
        assertEquals("Please give required permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals(3, startClicks);   // played on create, then set up and started again

        ShadowSettings.setCanDrawOverlays(true);
        activity.onActivityResult(520, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        SimpleWindowJZVD window = Robolectric.buildService(SimpleWindowJZVD.class,
                shadowOf(activity).getNextStartedService()).create().startCommand(0, 1).get();
        assertEquals("c.mp4", window.titleView.getText().toString());
    }

    @Test
    public void windowPlaysFromTheItemAtThePositionAndStepsUntilPastEitherEnd() {
        ServiceController<SimpleWindowJZVD> controller = startWindow(1, 5000);
        SimpleWindowJZVD window = controller.get();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) frame().getLayoutParams();
        assertEquals(screenW / 3, params.width);
        assertEquals(screenH / 3, params.height);
        assertEquals((screenW - screenW / 3) / 2, params.x);
        assertEquals((screenH - screenH / 3) / 2, params.y);
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        assertEquals("b.mp4", window.titleView.getText().toString());
        assertTrue(window.videoView.isPlaying());
        assertEquals(5000, window.videoView.getCurrentPosition(), 200);

        window.playButton.performClick();
        assertEquals(false, window.videoView.isPlaying());
        assertEquals(R.drawable.jz_play_normal, icon(window.playButton));
        window.playButton.performClick();
        assertTrue(window.videoView.isPlaying());
        assertEquals(R.drawable.jz_pause_normal, icon(window.playButton));

        window.nextButton.performClick();
        assertEquals("c.mp4", window.titleView.getText().toString());
        window.nextButton.performClick();
        assertTrue(shadowOf(window).isStoppedBySelf());
        controller.destroy();
        assertEquals(0, views().size());
        assertEquals(0, notifications().size());

        SimpleWindowJZVD first = startWindow(0, -1).get();
        first.prevButton.performClick();
        assertTrue(shadowOf(first).isStoppedBySelf());
    }

    @Test
    public void windowScalesResizesShowsControlsOnTapAndMovesWhenDragged() {
        SimpleWindowJZVD window = startWindow(0, -1).get();
        idle(2500);   // the controls shown on load hide
        ScalableType[] types = {ScalableType.FIT_CENTER, ScalableType.FIT_XY, ScalableType.CENTER_CROP};
        int[] icons = {R.drawable.jz_stretch, R.drawable.jz_crop, R.drawable.jz_fit};
        for (int i = 0; i < 3; i++) {
            window.scaleButton.performClick();
            assertEquals(types[i], window.videoView.getScalableType());
            assertEquals(icons[i], icon(window.scaleButton));
        }
        for (int divisor : new int[]{3, 4, 2}) {   // the button cycles half, third, quarter from a third
            window.windowSizeButton.performClick();
            assertEquals(screenH / divisor, frame().getLayoutParams().width);
            assertEquals(screenW / divisor, frame().getLayoutParams().height);
        }
        FrameLayout body = frame().body;
        touch(body, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(View.VISIBLE, window.controlsLayout.getVisibility());
        idle(2400);
        assertEquals(View.VISIBLE, window.controlsLayout.getVisibility());
        idle(200);
        assertEquals(View.GONE, window.controlsLayout.getVisibility());

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) frame().getLayoutParams();
        int x = params.x, y = params.y;
        touch(body, MotionEvent.ACTION_DOWN, 100, 100);
        touch(body, MotionEvent.ACTION_MOVE, 130, 90);
        assertEquals(x + 30, params.x);
        assertEquals(y - 10, params.y);
    }

    @Test
    public void closeButtonEndOfPlaylistAndNotificationTapCloseTheWindow() {
        ServiceController<SimpleWindowJZVD> last = startWindow(2, -1);
        last.get().closeButton.performClick();
        assertEquals(SimpleWindowJZVD.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        idle(61000);   // the last item completes
        assertEquals(SimpleWindowJZVD.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        last.destroy();   // as the system does after stopService

        ServiceController<SimpleWindowJZVD> controller = startWindow(0, -1);
        Notification notification = notifications().get(0);
        assertEquals("SimpleWindow", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isServiceIntent());
        controller.withIntent(tap).startCommand(0, 2);
        assertEquals(0, views().size());
        assertEquals(0, notifications().size());
        assertNull(controller.get().videoView);
        controller.destroy();   // stopService from onClose: nothing left to remove
    }

    @Test
    public void backToFullOpensThePlayerAtTheSameItemAndPosition() {
        ServiceController<SimpleWindowJZVD> controller = startWindow(1, 5000);
        controller.get().backToFullButton.performClick();
        Intent full = shadowOf(app).getNextStartedActivity();
        assertEquals("/sdcard/Movies/b.mp4", full.getStringExtra("servicePath"));
        assertEquals(1, full.getIntExtra("pos", -1));
        assertEquals(5000, full.getFloatExtra("seek", -1), 200);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertEquals(0, views().size());

        launch(full);
        assertEquals(1, Activity_Video_Player.playIndex);
        assertEquals(-1, Activity_Video_Player.seekPosition, 0);   // handed to PlayerUtils.seekTo
        assertEquals(false, Activity_Video_Player.fromService);
    }

    /** A service whose windows keep defaults: no flags, explicit x, onClose as the test says. */
    public static class Probe extends ActivityLauncher {
        static boolean keepOpen;
        int touches;

        @Override public void createAndAttachView(int id, FrameLayout frame) {}
        @Override public WindowLayoutParams getParams(int id, WindowFrame window) {
            return new WindowLayoutParams(this, id, 100, 50, id == 1 ? 10 : Integer.MIN_VALUE, 20);
        }
        @Override public String getAppName() { return "Probe"; }
        @Override public int getAppIcon() { return android.R.drawable.ic_menu_view; }
        @Override public boolean onClose(int id, WindowFrame window) { return keepOpen; }
        @Override public boolean onTouchBody(int id, WindowFrame window, View view, MotionEvent event) {
            touches++;
            return false;
        }
    }

    @Test
    public void windowsCentreOnMinValueFollowFlagsAndCloseUnlessOnCloseKeepsThem() {
        ServiceController<Probe> controller = Robolectric.buildService(Probe.class, show(Probe.class, 0)).create().startCommand(0, 1);
        controller.withIntent(show(Probe.class, 1)).startCommand(0, 2);
        WindowFrame centred = (WindowFrame) views().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) centred.getLayoutParams();
        assertEquals((screenW - 100) / 2, params.x);
        assertEquals(20, params.y);
        assertEquals(10, ((WindowManager.LayoutParams) views().get(1).getLayoutParams()).x);
        assertEquals(0, params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        touch(centred.body, MotionEvent.ACTION_DOWN, 0, 0);
        touch(centred.body, MotionEvent.ACTION_MOVE, 50, 50);   // no FLAG_BODY_MOVE_ENABLE: stays
        assertEquals((screenW - 100) / 2, params.x);
        assertEquals(2, controller.get().touches);

        Probe.keepOpen = true;
        controller.withIntent(ActivityLauncher.getCloseIntent(app, Probe.class, 0)).startCommand(0, 3);
        assertEquals(2, views().size());
        Probe.keepOpen = false;
        controller.withIntent(ActivityLauncher.getCloseIntent(app, Probe.class, 0)).startCommand(0, 4);
        assertEquals(1, views().size());
        assertEquals(1, notifications().size());
        Probe.keepOpen = true;   // stopping the service closes what is left anyway
        controller.destroy();
        Probe.keepOpen = false;
        assertEquals(0, views().size());
        assertEquals(0, notifications().size());
    }

    /**
     * Starts the activity. Until the real player lands its skeleton has no controls, so the
     * layout the player will inflate (jz_layout_standard) is put in it here.
     */
    Activity_Video_Player launch(Intent intent) {
        ActivityController<Activity_Video_Player> controller = Robolectric.buildActivity(Activity_Video_Player.class, intent);
        controller.get().getLayoutInflater().setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                if (!name.equals(MyJZVideoPlayerStandard.class.getName())) {
                    return null;
                }
                MyJZVideoPlayerStandard player = new MyJZVideoPlayerStandard(context, attrs);
                if (player.findViewById(R.id.tiny_win) == null) {
                    LayoutInflater.from(context).inflate(R.layout.jz_layout_standard, player, true);
                    player.startButton = player.findViewById(R.id.start);
                    player.startButton.setOnClickListener(v -> startClicks++);
                }
                return player;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        return controller.setup().get();
    }

    ServiceController<SimpleWindowJZVD> startWindow(int index, float seek) {
        Activity_Video_Player.startIndex = index;
        Activity_Video_Player.seekPosition = seek;
        ActivityLauncher.startService(app, SimpleWindowJZVD.class, 0);
        ServiceController<SimpleWindowJZVD> controller = Robolectric.buildService(SimpleWindowJZVD.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle(100);   // prepared and started
        return controller;
    }

    Intent show(Class<? extends ActivityLauncher> cls, int id) {
        ActivityLauncher.startService(app, cls, id);
        return shadowOf(app).getNextStartedService();
    }

    static List<View> views() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    static WindowFrame frame() {
        return (WindowFrame) views().get(0);
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
