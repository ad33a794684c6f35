/*
 * Opens StrimingDemo1 on one HTTP URL passed in the VURL extra and checks its playback, its 16:9
 * video box, the full-screen toggle and the position it saves. ShadowMediaPlayer serves the URL
 * from a MediaInfo registered before each test: a 60-second clip that takes PREPARE_MS to prepare.
 * Tests therefore idle past that delay before expecting playback. Buttons on the controller are
 * found by the word they show, through text().
 */
package tools.videoplayforiphone.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appcorner.hdvideoplayer.maxvideoplayer.R;
import com.universalvideoview.UniversalVideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StrimingDemo1Test {

    private static final String URL = "http://example.com/videos/clip.mp4";
    private static final int PREPARE_MS = 500;

    private ShadowMediaPlayer.MediaInfo media;

    @Before
    public void registerUrl() {
        // A fresh MediaInfo is made for each test, so a buffer underrun scheduled by one test does
        // not reach the others.
        media = new ShadowMediaPlayer.MediaInfo(60_000, PREPARE_MS);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), media);
    }

    private static ActivityController<StrimingDemo1> open(Bundle saved) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("VURL", URL);
        ActivityController<StrimingDemo1> controller = Robolectric.buildActivity(StrimingDemo1.class, intent);
        // With a bundle, setup(saved) hands it to the activity as its saved state, as happens
        // after recreation.
        return saved == null ? controller.setup() : controller.setup(saved);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static UniversalVideoView videoView(StrimingDemo1 activity) {
        return activity.findViewById(R.id.videoView);
    }

    /** The controller's child showing the given word, found by walking its views. */
    private static TextView text(View view, String word) {
        // Searches depth-first and returns the first TextView, Buttons included, whose text equals
        // word, or null when none does.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), word);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void playsUrlTitledInA16By9Box() {
        // At 1,000 ms of playback the shadow stalls for 300 ms and reports buffering start and end
        // through the info listener. The activity must log this as onBufferingStart under the tag
        // MainActivity1.
        media.scheduleBufferUnderrunAtOffset(1_000, 300);
        StrimingDemo1 activity = open(null).get();
        // 2,500 ms is 500 ms to prepare plus 2,000 ms of playing. Even less the 300 ms stall, that
        // leaves the position past 1,000 ms.
        idle(PREPARE_MS + 2_000);

        UniversalVideoView video = videoView(activity);
        assertTrue(video.isPlaying());
        assertTrue(video.getCurrentPosition() >= 1_000);
        View box = activity.findViewById(R.id.video_layout);
        assertTrue(box.getWidth() > 0);
        // Height is width * 405 / 720 in integer division, which is 16:9. For example, a 1,080 px
        // wide box must be 607 px high.
        assertEquals(box.getWidth() * 405 / 720, box.getLayoutParams().height);
        View controls = activity.findViewById(R.id.media_controller);
        assertNotNull(text(controls, "clip.mp4"));
        assertTrue(ShadowLog.getLogsForTag("MainActivity1").stream()
                .anyMatch(log -> log.msg.contains("onBufferingStart")));

        // The button reads Pause while playing; clicking it pauses the video and relabels the
        // button Play.
        text(controls, "Pause").performClick();
        assertFalse(video.isPlaying());
        assertNotNull(text(controls, "Play"));
    }

    @Test
    public void fullScreenToggleFillsAndBackLeavesItFirst() {
        StrimingDemo1 activity = open(null).get();
        idle(PREPARE_MS);
        View box = activity.findViewById(R.id.video_layout);
        int boxHeight = box.getLayoutParams().height;
        View controls = activity.findViewById(R.id.media_controller);

        // Full asks the view for full screen. The box must then fill its parent and the action bar
        // must hide.
        text(controls, "Full").performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, box.getLayoutParams().height);
        assertFalse(activity.getActionBar().isShowing());

        // The first back only leaves full screen and restores the height read before it; the
        // second back finishes the activity.
        activity.onBackPressed();
        idle(100);
        assertEquals(boxHeight, box.getLayoutParams().height);
        assertTrue(activity.getActionBar().isShowing());
        assertNotNull(text(controls, "Full"));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void positionKeptAcrossPauseAndCarriedBySavedState() {
        ActivityController<StrimingDemo1> first = open(null);
        idle(PREPARE_MS + 3_000);
        // pause() runs onPause, which must stop playback. 3,000 ms of playing after preparation
        // puts the position at 3,000 ms or more.
        first.pause();
        int position = videoView(first.get()).getCurrentPosition();
        assertTrue(position >= 3_000);
        assertFalse(videoView(first.get()).isPlaying());

        Bundle saved = new Bundle();
        first.saveInstanceState(saved);
        first.stop().destroy();
        assertEquals(position, saved.getInt("SEEK_POSITION_KEY"));

        // Restored before the player is prepared, so not playing at onPause: the restored
        // position is what the next save carries.
        ActivityController<StrimingDemo1> second = open(saved);
        second.pause();
        Bundle savedAgain = new Bundle();
        second.saveInstanceState(savedAgain);
        assertEquals(position, savedAgain.getInt("SEEK_POSITION_KEY"));

        // Opened from the first bundle and idled through preparation, the new player must resume
        // at the saved position or later.
        StrimingDemo1 third = open(saved).get();   // recreated: it plays on from there
        idle(PREPARE_MS);
        assertTrue(videoView(third).getCurrentPosition() >= position);
    }
}
