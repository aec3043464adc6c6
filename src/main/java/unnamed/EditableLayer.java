/*
 * Holds one bitmap and a matrix that maps bitmap coordinates onto the layer. The centring is done
 * lazily, on the first draw or touch, because the view has no size until it is laid out. Touch
 * handling keeps the last finger position, and the last distance and angle between two fingers,
 * across events, so each move changes the matrix by the change since the previous event. Because T
 * is the concrete subclass, the listener gets the layer back with its own type.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import taldelor.lightingtextphotoframe.R;

/**
 * A full-frame layer that draws one bitmap through a matrix, first centred. In edit mode it shows
 * a border and, at the bitmap's first corner, a delete handle. A touch inside the bitmap selects
 * it; one finger then moves it, and a second finger scales and turns it. A touch outside is not
 * consumed, so the layers below get it. The touches are reported to the layer's listener.
 */
public abstract class EditableLayer<T extends EditableLayer<T>> extends View {

    /**
     * This must be set through setBitmap before the first draw or touch, because corners() and
     * onDraw read it without a check.
     */
    private Bitmap bitmap;
    private final Bitmap deleteHandle;
    private final Matrix matrix = new Matrix();
    private final Paint borderPaint = new Paint();
    private boolean inEdit;
    /**
     * This stays false until corners() has centred the bitmap; setBitmap clears it, so a new
     * bitmap is centred again and earlier moves are lost.
     */
    private boolean placed;
    private float lastX, lastY, lastDistance, lastAngle;
    private LayerListener<T> operationListener;

    public EditableLayer(Context context) {
        super(context);
        // The handle is decoded once per layer, and its width also sets the radius of the delete
        // tap.
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.ic_deleted);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(LayerListener<T> operationListener) {
        this.operationListener = operationListener;
    }

    // The bitmap's corners on the layer, clockwise from its top left: x0, y0, x1, y1, ...
    private float[] corners() {
        if (!placed) {
            // Example: a 200x100 bitmap on a 1080x1920 layer is translated to 440, 910.
            // setTranslate discards any previous scale or rotation.
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            placed = true;
        }
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        // mapPoints turns the bitmap's own corners into layer coordinates, so after a turn they
        // are no longer axis-aligned; corners[0], corners[1] is where the delete handle sits.
        matrix.mapPoints(corners);
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] corners = corners();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            // The border is traced through the four mapped corners, so it follows any scale and
            // rotation rather than an upright box.
            Path border = new Path();
            border.moveTo(corners[0], corners[1]);
            for (int i = 2; i < corners.length; i += 2) {
                border.lineTo(corners[i], corners[i + 1]);
            }
            border.close();
            canvas.drawPath(border, borderPaint);
            canvas.drawBitmap(deleteHandle, corners[0] - deleteHandle.getWidth() / 2f,
                    corners[1] - deleteHandle.getHeight() / 2f, null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] corners = corners();
                // The delete circle has a radius of half the handle width and is tested only in
                // edit mode. It comes before the bitmap test because the handle hangs partly
                // outside the bitmap.
                if (inEdit && Math.hypot(event.getX() - corners[0], event.getY() - corners[1])
                        <= deleteHandle.getWidth() / 2f) {
                    operationListener.onDelete();
                    return true;
                }
                float[] point = {event.getX(), event.getY()};
                // The touch is mapped back into bitmap coordinates through the inverse matrix, so
                // the hit test stays exact even when the bitmap is scaled or turned.
                Matrix inverse = new Matrix();
                matrix.invert(inverse);
                inverse.mapPoints(point);
                if (point[0] < 0 || point[1] < 0 || point[0] > bitmap.getWidth() || point[1] > bitmap.getHeight()) {
                    // Refusing the down means this view gets no more events of the gesture, and
                    // the layer below can take it.
                    return false;
                }
                // The layer is moved to the top before it is selected, so the selected layer is
                // also the frontmost.
                operationListener.onMoveToTop((T) this);
                operationListener.onSelect((T) this);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // This sets the baseline when the second finger lands, so the first two-finger
                // move scales and turns by the change from here.
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    // The scale is the ratio of the new finger distance to the last one. Example:
                    // fingers going from 100 to 150 apart scale by 1.5 about their midpoint.
                    matrix.postScale(distance(event) / lastDistance, distance(event) / lastDistance, midX, midY);
                    // Only the change in angle is applied. Example: if the angle goes from 30 to
                    // 45 degrees, the bitmap turns 15 degrees about the midpoint.
                    matrix.postRotate(angle(event) - lastAngle, midX, midY);
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                } else {
                    // One finger moves the bitmap by the delta since the previous event, whose
                    // position the bottom of this method recorded.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                // This returns early so the shared update below, which reads pointer 0, does not
                // overwrite the position just taken from the remaining finger.
                return true;
        }
        // Each case that breaks lands here and records pointer 0's position as the base for the
        // next move delta.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * T is the layer's own subclass, so the select and move-to-top calls hand over a typed layer.
     */
    public interface LayerListener<T> {
        void onDelete();

        void onSelect(T layer);

        void onMoveToTop(T layer);
    }

    private static float distance(MotionEvent event) {
        // Only pointers 0 and 1 are read, so callers call this only when at least two pointers are
        // down.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        // atan2 gives -180..180 degrees, measured from finger 0 toward finger 1 in screen
        // coordinates.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
