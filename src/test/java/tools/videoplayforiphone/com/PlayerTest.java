/*
 * Drives Activity_Video_Player under Robolectric. launch() gives it a playlist of paths, each
 * registered with ShadowMediaPlayer as a 10-second clip. Each test then advances the paused main
 * looper with idle(), clicks controls or sends touches built by touch() and pinch(), and checks
 * the title, the playing state, the requested orientation and whether the activity is finishing.
 * The player's playlist indices, PlayerConfig.landscape and MyJZVideoPlayerStandard.repeatOne are
 * static, so resetStatics() restores them before every test. Click and seek reports are read from
 * the USER_EVENT log through ShadowLog.
 */
package tools.videoplayforiphone.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appcorner.hdvideoplayer.maxvideoplayer.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.gesture.PlayerConfig;
import app.model.VideoData;
import tools.videoplayforiphone.com.CustomView.MyJZVideoPlayerStandard;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableType;
import tools.videoplayforiphone.com.CustomView.scalablevideoview.ScalableVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Static fields keep their values from one test to the next. Without this reset, a test that
     * sets repeatOne or moves to another item would change how the following launch behaves.
     */
    @Before
    public void resetStatics() {
        Activity_Video_Player.playIndex = Activity_Video_Player.lastIndex = -1;
        Activity_Video_Player.startIndex = Activity_Video_Player.playlistSize = -1;
        Activity_Video_Player.seekPosition = -1;
        Activity_Video_Player.fromService = false;
        PlayerConfig.landscape = true;
        MyJZVideoPlayerStandard.repeatOne = false;
    }

    /**
     * setup() runs the activity through create, start and resume, and position is the playlist
     * index it starts at. Each path gets a MediaInfo with a 10,000 ms duration and 0 ms
     * preparation, so the clip is ready at once and ends after ten simulated seconds.
     */
    private static ActivityController<Activity_Video_Player> launch(int position, String... paths) {
        ArrayList<VideoData> data = new ArrayList<>();
        for (String path : paths) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
            VideoData item = new VideoData();
            item.path = path;
            data.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Video_Player.class)
                .putExtra("position", position).putExtra("Data", data);
        return Robolectric.buildActivity(Activity_Video_Player.class, intent).setup();
    }

    /**
     * Moves the main looper's simulated clock forward by ms and runs every message and timer that
     * falls due, so a 10-second clip can finish without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String title(Activity_Video_Player activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Joins the message of every USER_EVENT log line with newlines, so a test can look for an
     * event name with contains().
     */
    private static String userEvents() {
        return ShadowLog.getLogsForTag("USER_EVENT").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Makes one pointer per x, with ids 0, 1, ... and y 0. The down time and event time are both
     * the current uptime, the precision is 1 and the flags are 0. For example, touch(ACTION_MOVE,
     * 80, 520) is a two-finger move.
     */
    public static MotionEvent touch(int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            coords[i] = new MotionEvent.PointerCoords();
            props[i].id = i;
            coords[i].x = xs[i];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers 400 px apart move apart (step > 0) or together (step < 0) in four moves. */
    static void pinch(View view, float step) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // The second finger goes down at pointer index 1, which is carried in the action's
        // pointer-index bits.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 500));
        for (int i = 1; i <= 4; i++) {
            // After move i the fingers are 400 + 2 * i * step apart. With step 20 the gap grows to
            // 560; with -20 it shrinks to 240.
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100 - i * step, 500 + i * step));
        }
        // Both fingers are lifted where the last move left them, the second one first, so the
        // gesture ends without a jump.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100 - 4 * step, 500 + 4 * step));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100 - 4 * step));
    }

    @Test
    public void playsEachItemInLandscapeThenCloses() {
        Activity_Video_Player activity = launch(0, "/sdcard/a.mp4", "/sdcard/b.mp4").get();
        ScalableVideoView video = activity.findViewById(R.id.surface_container);
        assertTrue(video.isPlaying());
        assertEquals("a.mp4", title(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // The first five controls must be visible and the two list buttons gone.
        int[] ids = {R.id.tiny_win, R.id.orientation, R.id.scale, R.id.next_track, R.id.prev_track, R.id.list_fullscreen, R.id.list_favourite};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i < 5 ? View.VISIBLE : View.GONE, activity.findViewById(ids[i]).getVisibility());
        }

        // 10,100 ms runs 100 ms past the 10,000 ms clip, so a.mp4 has completed and playback has
        // moved on to b.mp4.
        idle(10100);
        assertEquals("b.mp4", title(activity));
        assertTrue(video.isPlaying());
        // b.mp4 is the last item, so its completion stops playback and closes the screen.
        idle(10100);
        assertFalse(video.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repeatOneReplaysTheChosenItem() {
        MyJZVideoPlayerStandard.repeatOne = true;
        // Index 1 is the last item, which ends the screen in the first test. With repeat one on,
        // b.mp4 must play again instead.
        Activity_Video_Player activity = launch(1, "/sdcard/a.mp4", "/sdcard/b.mp4").get();
        idle(10100);
        assertEquals("b.mp4", title(activity));
        assertTrue(((ScalableVideoView) activity.findViewById(R.id.surface_container)).isPlaying());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void nextAndPrevMoveOneItemAndCloseOffEitherEnd() {
        Activity_Video_Player activity = launch(0, "/sdcard/a.mp4", "/sdcard/b.mp4").get();
        activity.findViewById(R.id.next_track).performClick();
        idle(100);
        assertEquals("b.mp4", title(activity));
        assertTrue(((ScalableVideoView) activity.findViewById(R.id.surface_container)).isPlaying());
        activity.findViewById(R.id.prev_track).performClick();
        assertEquals("a.mp4", title(activity));
        // Previous from the first item, and below, next from the last item, both finish the
        // activity rather than wrap round.
        activity.findViewById(R.id.prev_track).performClick();
        assertTrue(activity.isFinishing());
        activity = launch(1, "/sdcard/a.mp4", "/sdcard/b.mp4").get();
        activity.findViewById(R.id.next_track).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startButtonPausesAndResumesAndReportsEachClick() {
        Activity_Video_Player activity = launch(0, "/sdcard/a.mp4").get();
        ScalableVideoView video = activity.findViewById(R.id.surface_container);
        View start = activity.findViewById(R.id.start);
        start.performClick();
        assertFalse(video.isPlaying());
        start.performClick();
        assertTrue(video.isPlaying());
        String log = userEvents();
        // The exact text of the start-icon event, which carries the title, the path and a screen
        // value.
        assertTrue(log, log.contains("ON_CLICK_START_ICON title is : a.mp4 url is : /sdcard/a.mp4 screen is : 2"));
        assertTrue(log, log.contains("ON_CLICK_PAUSE") && log.contains("ON_CLICK_RESUME"));
    }

    @Test
    public void seekBarShowsPercentAndSeeksWhenDragged() {
        Activity_Video_Player activity = launch(0, "/sdcard/a.mp4").get();
        ScalableVideoView video = activity.findViewById(R.id.surface_container);
        SeekBar bar = activity.findViewById(R.id.bottom_seek_progress);
        // 3,000 ms into a 10,000 ms clip the bar reads 30, so progress is the percentage 3000 *
        // 100 / 10000.
        idle(3000);
        assertEquals(30, bar.getProgress());

        // x lies 80% of the way along the track between the paddings. A tap there must seek to 0.8
        // * 10,000 = 8,000 ms, checked to within 10 ms.
        float x = bar.getPaddingLeft() + 0.8f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x));
        idle(1);
        assertEquals(8000, video.getCurrentPosition(), 10);
        assertTrue(userEvents().contains("ON_SEEK_POSITION"));
    }

    @Test
    public void orientationButtonSwitchesTheRequest() {
        ActivityController<Activity_Video_Player> controller = launch(0, "/sdcard/a.mp4");
        Activity_Video_Player activity = controller.get();
        // Each click comes after configurationChange() has moved the configuration to the other
        // orientation. Each click flips PlayerConfig.landscape and the requested orientation: to
        // sensor portrait here, and back to sensor landscape below.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        activity.findViewById(R.id.orientation).performClick();
        assertFalse(PlayerConfig.landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        activity.findViewById(R.id.orientation).performClick();
        assertTrue(PlayerConfig.landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void scaleCyclesAndPinchCropsOrFits() {
        Activity_Video_Player activity = launch(0, "/sdcard/a.mp4").get();
        ScalableVideoView video = activity.findViewById(R.id.surface_container);
        View scale = activity.findViewById(R.id.scale);
        // The scale button steps FIT_CENTER, FIT_XY, CENTER_CROP and back to FIT_CENTER. After
        // that, a pinch outward (fingers spreading 20 px a move) crops, and a pinch inward fits
        // again.
        assertEquals(ScalableType.FIT_CENTER, video.getScalableType());
        scale.performClick();
        assertEquals(ScalableType.FIT_XY, video.getScalableType());
        scale.performClick();
        assertEquals(ScalableType.CENTER_CROP, video.getScalableType());
        scale.performClick();
        assertEquals(ScalableType.FIT_CENTER, video.getScalableType());

        pinch(video, 20);
        assertEquals(ScalableType.CENTER_CROP, video.getScalableType());
        pinch(video, -20);
        assertEquals(ScalableType.FIT_CENTER, video.getScalableType());
    }

    @Test
    public void backClearsTheIndicesAndCloses() {
        Activity_Video_Player activity = launch(0, "/sdcard/a.mp4", "/sdcard/b.mp4").get();
        // Back is pressed after moving to the second item, and it must leave both playIndex and
        // lastIndex at -1 as well as close the activity.
        activity.findViewById(R.id.next_track).performClick();
        activity.onBackPressed();
        assertEquals(-1, Activity_Video_Player.playIndex);
        assertEquals(-1, Activity_Video_Player.lastIndex);
        assertTrue(activity.isFinishing());
    }
}
