/*
 * Builds StrimingDemo1 when -Durl is set, or otherwise Activity_Video_Player with the -Dvideos
 * playlist, starting at index 0. Every source is registered with ShadowMediaPlayer before the
 * activity is built. It then advances the main looper's simulated clock and prints the outcome;
 * the app's log also goes to standard output through ShadowLog.stream.
 */
package tools.videoplayforiphone.com;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.model.VideoData;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, which hosts it here; not a test. With -Dvideos=PATH,PATH...
 * it plays that playlist full screen until the screen closes; with -Durl=URL it streams the URL.
 * ShadowMediaPlayer stands in for the device's decoder: each source plays for -Dseconds (5).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Integer.getInteger falls back to 5 when the property is unset or not a number. For
        // example, -Dseconds=3 gives 3,000 ms per source.
        int durationMs = Integer.getInteger("seconds", 5) * 1000;
        String url = System.getProperty("url");
        String videos = System.getProperty("videos", "");
        Intent intent;
        // A URL takes precedence: -Dvideos is ignored whenever -Durl is set.
        if (url != null) {
            register(url, durationMs);
            intent = new Intent(RuntimeEnvironment.getApplication(), StrimingDemo1.class)
                    .putExtra("VURL", url);
            StrimingDemo1 screen = Robolectric.buildActivity(StrimingDemo1.class, intent).setup().get();
            // One simulated second lets preparation run before the title field is printed.
            idle(1000);
            System.out.println("Streaming " + url + " titled " + screen.title);
            return;
        }
        ArrayList<VideoData> playlist = new ArrayList<>();
        for (String path : videos.split(",")) {
            VideoData video = new VideoData();
            video.path = path;
            playlist.add(video);
            register(path, durationMs);
        }
        intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Video_Player.class)
                .putExtra("position", 0).putExtra("Data", playlist);
        Activity_Video_Player player = Robolectric.buildActivity(Activity_Video_Player.class, intent)
                .setup().get();
        // Each item gets its length in seconds plus two spare seconds. Three 5-second videos allow
        // at most 3 * 7 = 21 one-second steps, or fewer if the player finishes first.
        for (int step = 0; step < playlist.size() * (durationMs / 1000 + 2) && !player.isFinishing(); step++) {
            idle(1000);
        }
        System.out.println(player.isFinishing() ? "Playlist done, screen closed" : "Still playing");
    }

    private static void register(String path, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
