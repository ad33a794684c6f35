package app.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.videoplayforiphone.com.PlayerTest;

@RunWith(RobolectricTestRunner.class)
public class PinchZoomDetectorTest {

    @Test
    public void reportsEachDirectionOnceAfterMoreThanTwoScaleEvents() {
        final List<Boolean> zooms = new ArrayList<>();
        PinchZoomDetector pinch = new PinchZoomDetector(RuntimeEnvironment.getApplication(), new PinchZoomDetector.ScaleCallback() {
            @Override
            public void onScaleStart(ScaleGestureDetector detector) {
            }

            @Override
            public void onZoom(ScaleGestureDetector detector, boolean zoom) {
                zooms.add(zoom);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });
        pinch.onTouchEvent(PlayerTest.touch(MotionEvent.ACTION_DOWN, 100));
        pinch.onTouchEvent(PlayerTest.touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 500));
        // The move that begins the gesture is a scale event with factor 1, counted as zoom out.
        float half = 200;
        for (int i = 0; i < 3; i++) {
            half += 20;
            pinch.onTouchEvent(PlayerTest.touch(MotionEvent.ACTION_MOVE, 300 - half, 300 + half));
        }
        assertEquals(List.of(), zooms);
        for (int i = 0; i < 3; i++) {
            half += 20;
            pinch.onTouchEvent(PlayerTest.touch(MotionEvent.ACTION_MOVE, 300 - half, 300 + half));
        }
        assertEquals(List.of(true), zooms);
        for (int i = 0; i < 2; i++) {
            half -= 20;
            pinch.onTouchEvent(PlayerTest.touch(MotionEvent.ACTION_MOVE, 300 - half, 300 + half));
        }
        assertEquals(List.of(true, false), zooms);
    }
}
