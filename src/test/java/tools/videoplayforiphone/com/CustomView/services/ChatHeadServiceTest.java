/*
 * Drives the overlay video service through creation, a drag and surface creation. It checks that
 * the service's TextureView is the first window view, that the player is made only once a surface
 * exists, and that it starts after background preparation. Destroying the service must release the
 * player and remove the view.
 */
package tools.videoplayforiphone.com.CustomView.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The overlay video head. */
@RunWith(RobolectricTestRunner.class)
public class ChatHeadServiceTest {
    /**
     * Registered with ShadowMediaPlayer below, because the shadow player rejects a data source it
     * has no media info for.
     */
    static final String URL = "http://media.example/c494b340ff704015bb6682ffde3cd302/"
            + "64929c369124497593205a4190d7d128-5287d2089db37e62345123a1be272f8b.mp4";

    @Test
    public void headMovesWithTheFingerAndPlaysOnceItsSurfaceIsReady() {
        // A 60 s item that is prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ChatHeadService service = Robolectric.buildService(ChatHeadService.class).create().get();
        assertEquals(service.videoTexture, FloatingWindowTest.views().get(0));

        touch(service, MotionEvent.ACTION_DOWN, 50, 300);
        // The finger moves 30 px right and 40 px up; the head must end at x 30, y 60.
        touch(service, MotionEvent.ACTION_MOVE, 80, 260);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.videoTexture.getLayoutParams();
        assertEquals(30, params.x);
        assertEquals(60, params.y);

        // No player exists before there is a surface to draw into.
        assertNull(service.mediaPlayer);
        service.videoTexture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        assertFalse(service.mediaPlayer.isPlaying());   // prepared in the background
        // Running the main looper delivers the prepared callback, which starts playback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mediaPlayer.isPlaying());

        service.onDestroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.mediaPlayer).getState());
        assertTrue(FloatingWindowTest.views().isEmpty());
    }

    static void touch(ChatHeadService service, int action, float rawX, float rawY) {
        // With no offset applied, the event's raw coordinates equal x and y, which is why the
        // helper takes them as raw values.
        service.videoTexture.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
    }
}
