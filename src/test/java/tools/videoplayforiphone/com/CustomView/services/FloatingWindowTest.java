/*
 * Exercises the full-screen player, the SimpleWindowJZVD floating window and the way back, using
 * three 60 s items registered with the shadow media player. The activity and the window share the
 * playlist, index and seek position through Activity_Video_Player's statics, which are set before
 * each start. Time advances only by idling the main looper, which also delivers the 10 ms
 * preparations, completions and delayed hides. Sizes and positions are read from the first view in
 * the shadow window manager, and icons from the resource each drawable was created from.
 */
package tools.videoplayforiphone.com.CustomView.services;

import static org.junit.Assert.*;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import app.model.VideoData;
import tools.videoplayforiphone.com.Activity_Video_Player;
import tools.videoplayforiphone.com.CustomView.MyJZVideoPlayerStandard;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableType;
import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/** Floating the video, the floating window, back to full screen. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {
    static final String[] PATHS = {"/sdcard/Movies/a.mp4", "/sdcard/Movies/b.mp4", "/sdcard/Movies/c.mp4"};
    final Application app = RuntimeEnvironment.getApplication();
    final int screenW = Resources.getSystem().getDisplayMetrics().widthPixels;
    final int screenH = Resources.getSystem().getDisplayMetrics().heightPixels;
    final ArrayList<VideoData> playlist = new ArrayList<>();

    @Before
    public void setUp() {
        for (String path : PATHS) {
            // 60 s long, prepared 10 ms after prepareAsync; titles come from the file names, such
            // as a.mp4.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 10));
            VideoData data = new VideoData();
            data.path = path;
            playlist.add(data);
        }
        Activity_Video_Player.playlist = playlist;
        // Static state outlives a single test, so each test starts from these values.
        Activity_Video_Player.playIndex = Activity_Video_Player.lastIndex = -1;
        Activity_Video_Player.seekPosition = -1;
        Activity_Video_Player.fromService = false;
    }

    @Test
    public void tinyWinAsksForOverlaysThenFloatsThePlayingItemAtItsPosition() {
        // position 0 opens a.mp4.
        Activity_Video_Player activity = Robolectric.buildActivity(Activity_Video_Player.class,
                new Intent().putExtra("position", 0).putExtra("Data", playlist)).setup().get();
        // 100 ms covers the 10 ms preparation, so a is playing.
        idle(100);
        // Without overlay permission, tiny_win opens the overlay settings for result 520 instead
        // of floating.
        activity.findViewById(R.id.tiny_win).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        assertEquals(520, settings.requestCode);
        MyJZVideoPlayerStandard.current.releasePlayer();   // as onPause does while settings show
        // A cancelled result shows a toast, starts no window and lets a play again.
        activity.onActivityResult(520, Activity.RESULT_CANCELED, null);
        assertEquals("Please give required permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedService());
        idle(100);
        assertTrue(MyJZVideoPlayerStandard.current.video.isPlaying());
        assertEquals("a.mp4", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.next_track).performClick();
        idle(6100);   // b at 10% of 60 s
        // With permission granted, tiny_win stores b's position exactly as the seek position, with
        // zero tolerance, and finishes the activity.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.tiny_win).performClick();
        assertEquals(6000, Activity_Video_Player.seekPosition, 0);
        assertTrue(activity.isFinishing());
        // The window service is built from the intent the activity sent, and startCommand(0, 1)
        // delivers it with flags 0 and start id 1.
        SimpleWindowJZVD window = Robolectric.buildService(SimpleWindowJZVD.class,
                shadowOf(activity).getNextStartedService()).create().startCommand(0, 1).get();
        idle(100);
        assertEquals("b.mp4", window.titleView.getText().toString());
        // The window resumes b close to where the activity left it.
        assertEquals(6000, window.videoView.getCurrentPosition(), 200);
    }

    @Test
    public void windowPlaysStepsScalesResizesShowsControlsMovesAndCloses() {
        ServiceController<SimpleWindowJZVD> controller = startWindow(0, 5000);
        SimpleWindowJZVD window = controller.get();
        // The window opens at a third of the screen in each direction, playing a from 5 s.
        assertEquals(screenW / 3 + "x" + screenH / 3, size());
        assertEquals("a.mp4", window.titleView.getText().toString());
        assertEquals(5000, window.videoView.getCurrentPosition(), 200);
        // The first click pauses and the second resumes; the button shows pause only while
        // playing.
        for (boolean playing : new boolean[]{false, true}) {
            window.playButton.performClick();
            assertEquals(playing, window.videoView.isPlaying());
            assertEquals(playing ? R.drawable.jz_pause_normal : R.drawable.jz_play_normal, icon(window.playButton));
        }
        // Indexed by the ordinal of the type a click gives: after FIT_CENTER the button shows
        // stretch, after FIT_XY crop and after CENTER_CROP fit, that is, the type the next click
        // brings.
        int[] icons = {R.drawable.jz_stretch, R.drawable.jz_crop, R.drawable.jz_fit};
        for (ScalableType type : ScalableType.values()) {
            window.scaleButton.performClick();
            assertEquals(type, window.videoView.getScalableType());
            assertEquals(icons[type.ordinal()], icon(window.scaleButton));
        }
        // Size steps from a third to a quarter, a half and back to a third of the screen.
        for (int divisor : new int[]{4, 2, 3}) {
            window.windowSizeButton.performClick();
            assertEquals(screenW / divisor + "x" + screenH / divisor, size());
        }
        idle(2500);   // the controls shown on load hide
        // A tap brings the controls back; they must still be visible 2400 ms later and gone by
        // 2600 ms.
        touch(frame().body, MotionEvent.ACTION_UP, 0, 0);
        idle(2400);
        assertEquals(View.VISIBLE, window.controlsLayout.getVisibility());
        idle(200);
        assertEquals(View.GONE, window.controlsLayout.getVisibility());
        int x = params().x, y = params().y;
        // A drag of +30, -10 moves the window by the same amounts.
        touch(frame().body, MotionEvent.ACTION_DOWN, 100, 100);
        touch(frame().body, MotionEvent.ACTION_MOVE, 130, 90);
        assertEquals((x + 30) + "," + (y - 10), params().x + "," + params().y);

        window.nextButton.performClick();
        idle(100);
        assertEquals("b.mp4", window.titleView.getText().toString());
        assertEquals(100, window.videoView.getCurrentPosition(), 50);   // from its start, not a's 5000
        idle(60000);   // b completes and c plays on, then completes: the window closes
        assertEquals("c.mp4", window.titleView.getText().toString());
        idle(60000);
        // c is the last item, so its completion stops the service.
        assertEquals(SimpleWindowJZVD.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The window keeps an ongoing notification titled SimpleWindow. Sending its content intent
        // back as a start command removes the window and the notification and nulls videoView.
        Notification notification = notifications().get(0);
        assertEquals("SimpleWindow", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
        controller.withIntent(shadowOf(notification.contentIntent).getSavedIntent()).startCommand(0, 2);
        assertEquals(0, views().size() + notifications().size());
        assertNull(window.videoView);
        controller.destroy();   // after the stopService in onClose: nothing left to remove

        // Prev at the first item and next at the last both run off the playlist, so the window
        // stops itself; close stops it through stopService.
        SimpleWindowJZVD stepper = startWindow(0, -1).get();
        stepper.prevButton.performClick();
        assertTrue(shadowOf(stepper).isStoppedBySelf());
        stepper = startWindow(2, -1).get();
        stepper.nextButton.performClick();
        assertTrue(shadowOf(stepper).isStoppedBySelf());
        startWindow(1, -1).get().closeButton.performClick();
        assertEquals(SimpleWindowJZVD.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void backToFullOpensThePlayerAtTheSameItemAndPosition() {
        ServiceController<SimpleWindowJZVD> controller = startWindow(1, 5000);
        // backToFull stops the service, and destroying it removes its window.
        controller.get().backToFullButton.performClick();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertEquals(0, views().size());

        // The activity the window started opens b at about 5 s with index 1 and clears
        // fromService.
        Activity_Video_Player activity = Robolectric.buildActivity(Activity_Video_Player.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle(100);
        assertEquals("b.mp4", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(1, Activity_Video_Player.playIndex);
        assertEquals(5000, MyJZVideoPlayerStandard.current.video.getCurrentPosition(), 500);
        assertFalse(Activity_Video_Player.fromService);
    }

    /**
     * The statics must be set before the service is created and started. A seek of -1 starts the
     * item from its beginning.
     */
    ServiceController<SimpleWindowJZVD> startWindow(int index, float seek) {
        Activity_Video_Player.startIndex = index;
        Activity_Video_Player.seekPosition = seek;
        ServiceController<SimpleWindowJZVD> controller = Robolectric.buildService(SimpleWindowJZVD.class,
                show(SimpleWindowJZVD.class, 0)).create().startCommand(0, 1);
        idle(100);   // prepared and started
        return controller;
    }

    /**
     * StandOutWindow.show starts the service with a show intent; the shadow application records
     * that intent so the test can build the service from it.
     */
    Intent show(Class<? extends StandOutWindow> cls, int id) {
        StandOutWindow.show(app, cls, id);
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Views added to the window manager, in order; the window frame or the head's texture comes
     * first.
     */
    static List<View> views() {
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static Window frame() { return (Window) views().get(0); }

    static WindowManager.LayoutParams params() { return (WindowManager.LayoutParams) frame().getLayoutParams(); }

    static String size() { return params().width + "x" + params().height; }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Drawables are compared by the resource they were created from.
     */
    static int icon(ImageView view) { return shadowOf(view.getDrawable()).getCreatedFromResId(); }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Advances the paused main looper's clock by ms and runs everything that falls due in that
     * time.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
}
