/*
 * Feeds a two-finger pinch through PinchZoomDetector and records each onZoom direction. It checks
 * that a run of scale events reports its direction once rather than once per move, and that
 * reversing the pinch reports the other direction.
 */
package app.gesture;

import static org.junit.Assert.assertEquals;
import static tools.videoplayforiphone.com.PlayerTest.touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinchZoomDetectorTest {
    final List<Boolean> zooms = new ArrayList<>();
    final PinchZoomDetector pinch = new PinchZoomDetector(RuntimeEnvironment.getApplication(), new PinchZoomDetector.ScaleCallback() {
        public void onScaleStart(ScaleGestureDetector detector) {
        }

        public void onZoom(ScaleGestureDetector detector, boolean zoom) {
            zooms.add(zoom);
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    });
    /**
     * Half the distance between the fingers, which stay centred on x 300. The value 200 places
     * them at 100 and 500, where the pointers went down.
     */
    float half = 200;

    /** Moves both fingers by step px away from (step > 0) or towards the centre, count times. */
    void move(int count, float step) {
        for (int i = 0; i < count; i++) {
            half += step;
            pinch.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 300 - half, 300 + half));
        }
    }

    @Test
    public void reportsEachDirectionOnceAfterMoreThanTwoScaleEvents() {
        pinch.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // The second pointer, index 1, goes down.
        pinch.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 500));
        // The move that begins the gesture is a scale event of factor 1, counted as zoom out.
        move(3, 20);
        assertEquals(List.of(), zooms);
        move(3, 20);
        // After six outward moves, with half at 320 and the fingers 640 apart, exactly one zoom in
        // has been reported.
        assertEquals(List.of(true), zooms);
        move(2, -20);
        // Two inward moves bring half back to 280 and report zoom out once.
        assertEquals(List.of(true, false), zooms);
    }
}
