/*
 * Turns the platform ScaleGestureDetector's pinch events into coarse zoom-in and zoom-out notices.
 * A caller forwards each MotionEvent through onTouchEvent, and the inner listener counts scale
 * steps per direction. It resets those counts when a gesture begins and tells the ScaleCallback
 * about a direction once that direction has been seen more than twice. The counters and state are
 * public fields that the listener writes and any outside code can read or overwrite.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PinchZoomDetector {
    public final ScaleCallback callback;
    // gestureState: 0 = undecided, 1 = zooming in, 2 = zooming out
    public int zoomInCount, zoomOutCount, gestureState;
    final ScaleGestureDetector detector;

    public PinchZoomDetector(Context context, ScaleCallback callback) {
        this.detector = new ScaleGestureDetector(context, new ScaleListener());
        this.zoomInCount = 0;
        this.zoomOutCount = 0;
        this.gestureState = 0;
        this.callback = callback;
    }

    /** Hands a touch event on to the scale detector, as its onTouchEvent answers. */
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A factor of exactly 1 falls to the else branch, so a step with no size change counts
            // as zoom-out.
            if (detector.getScaleFactor() > 1) {
                zoomInCount++;
                // Example: three steps above 1 fire onZoom(true) on the third. Three later steps
                // at or below 1 fire onZoom(false). The next step above 1 fires true at once,
                // because zoomInCount is already past 2.
                if (gestureState != 1 && zoomInCount > 2) {
                    gestureState = 1;
                    callback.onZoom(detector, true);
                }
            } else {
                zoomOutCount++;
                if (gestureState != 2 && zoomOutCount > 2) {
                    gestureState = 2;
                    callback.onZoom(detector, false);
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The callback runs before the reset, so it still sees the previous gesture's counts
            // and state.
            callback.onScaleStart(detector);
            zoomOutCount = 0;
            zoomInCount = 0;
            gestureState = 0;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            callback.onScaleEnd(detector);
        }
    }

    public interface ScaleCallback {
        void onScaleStart(ScaleGestureDetector detector);

        void onZoom(ScaleGestureDetector detector, boolean zoom);

        void onScaleEnd(ScaleGestureDetector detector);
    }
}
