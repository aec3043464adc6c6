package unnamed;

import android.view.MotionEvent;
import android.view.View;

import taldelor.lightingtextphotoframe.classHelper.multitouch.Vector2D;

/**
 * Follows the first two pointers of a touch. While both are down it reports their midpoint, the
 * vector from the first to the second, and how far apart they moved as a scale factor.
 */
public class MultiTouchDetector {

    private final MultiTouchListener listener;
    private boolean inProgress;
    private float focusX, focusY;
    private float previousSpan, currentSpan;
    private final Vector2D vector = new Vector2D();

    public MultiTouchDetector(MultiTouchListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second pointer going down starts a gesture; a third or later finger's
                // POINTER_DOWN is ignored.
                if (event.getPointerCount() == 2) {
                    update(event);
                    // The starting span equals the current one, so getScale is 1 until the fingers
                    // move.
                    previousSpan = currentSpan;
                    inProgress = listener.onMultiTouchStart(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress) {
                    update(event);
                    // As with ScaleGestureDetector, the span the scale is measured from moves on
                    // only when the listener takes the event.
                    if (listener.onMultiTouchMove(view, this)) {
                        previousSpan = currentSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of the first two pointers ends the gesture; lifting a third or
                // later pointer does not.
                if (event.getActionIndex() < 2) {
                    inProgress = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        // Returns true for every event, so a caller passing this on as its own result keeps
        // getting the rest of the stream.
        return true;
    }

    private void update(MotionEvent event) {
        focusX = (event.getX(0) + event.getX(1)) / 2;
        focusY = (event.getY(0) + event.getY(1)) / 2;
        // The one Vector2D is reused, so a vector from getVector changes with the next update.
        vector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        currentSpan = vector.length();
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public Vector2D getVector() {
        return vector;
    }

    /**
     * Ratio since the last accepted move. Fingers 50 apart that move to 75 give 1.5.
     */
    public float getScale() {
        return currentSpan / previousSpan;
    }

    public abstract static class MultiTouchListener {

        public abstract boolean onMultiTouchStart(View view, MultiTouchDetector detector);

        public abstract boolean onMultiTouchMove(View view, MultiTouchDetector detector);
    }
}
