package unnamed;

import android.view.MotionEvent;
import android.view.View;

import taldelor.lightingtextphotoframe.classHelper.multitouch.Vector2D;

/**
 * A View.OnTouchListener for moving, scaling, and rotating a view. Registering this touch listener 
 * on any view will ensure that it is transformed according to the drag, pinch, or rotation of the 
 * touch gesture.
 *
 * This listener also supports single touch events.
 */
public class TransformTouchListener implements View.OnTouchListener
{

	// Enables or disables each type of transform/touch process. 
	public boolean rotationEnabled = true;
	public boolean translationEnabled = true;
	public boolean scalingEnabled = true;

	// The minimum scale the transform can convey. 
	public float minScale = 0.2F;

	// The maximum scale the transform can convey. 
	public float maxScale = 10.0F;

	// Last touch position and the identifier of the current active pointer. 
	private float startX, startY;
	/**
	 * -1 means no pointer is tracked. findPointerIndex returns -1 for that id, so moves are
	 * ignored until the next ACTION_DOWN.
	 */
	private int activePointerId = -1;

	// Used for multi-touch calculations. 
	private MultiTouchDetector detector = new MultiTouchDetector(new TransformGestureListener());

	// Used as a callback for when touch events start. 
	TouchStartCallback startListener;

	// Normalizes angle to range [-180, 180]. 
	private static float normalizeAngle(float angle)
	{
		// Only one wrap is applied, so the result stays in range only for inputs within [-540,
		// 540]. Example: 200 becomes -160.
		if (angle > 180)
		{
			angle -= 360;
		}
		else if (angle < -180)
		{
			angle += 360;
		}
		return angle;
	}

	// Applies the transform to the object. Performs the object pivot offset to ensure the object 
	// stays stationary while anchored. 
	private void applyTransform(View view, TransformInfo info)
	{
		// The pivot is moved first so that scaling and rotation turn about the gesture focus
		// without the view jumping.
		setPivotKeepPosition(view, info.pivotX, info.pivotY);
		translateView(view, info.deltaX, info.deltaY);
		float scale = view.getScaleX() * info.deltaScale;
		// The scale is clamped to [minimumScale, maximumScale]. Example: 8 × 1.5 = 12 is clamped
		// to 10.
		scale = Math.max(info.minimumScale, Math.min(info.maximumScale, scale));
		view.setScaleX(scale);
		view.setScaleY(scale);
		float rotation = normalizeAngle(view.getRotation() + info.deltaAngle);
		view.setRotation(rotation);
	}

	// Translates the view by the specified amount. 
	private static void translateView(View view, float dx, float dy)
	{
		float[] deltaVector = {dx, dy};
		// Touch deltas are in the view's own scaled and rotated coordinates. mapVectors ignores
		// translation and converts the delta into parent coordinates before it is added.
		view.getMatrix().mapVectors(deltaVector);
		view.setTranslationX(view.getTranslationX() + deltaVector[0]);
		view.setTranslationY(view.getTranslationY() + deltaVector[1]);
	}

	// Keeps the view stationary even if the pivot point for rotating/scaling is changed. 
	private static void setPivotKeepPosition(View view, float pivotX, float pivotY)
	{
		if (view.getPivotX() == pivotX && view.getPivotY() == pivotY)
		{
			return;
		}
		// The local origin is mapped before and after the pivot changes. The difference is how far
		// the view would appear to move, and translation subtracts it back.
		float[] prevPoint = {0.0f, 0.0f};
		view.getMatrix().mapPoints(prevPoint);
		view.setPivotX(pivotX);
		view.setPivotY(pivotY);
		float[] currPoint = {0.0f, 0.0f};
		view.getMatrix().mapPoints(currPoint);
		float dx = currPoint[0] - prevPoint[0];
		float dy = currPoint[1] - prevPoint[1];
		view.setTranslationX(view.getTranslationX() - dx);
		view.setTranslationY(view.getTranslationY() - dy);
	}

	// Performs the specified transform on the view. Called each time events are registered to 
	// ensure that the view is transformed appropriately. 
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// The detector sees every event first, so its in-progress state is current before the drag
		// logic below checks it.
		detector.onTouchEvent(view, event);
		if (translationEnabled)
		{
			int action = event.getAction();
			// ANDing with the masked action keeps only the action bits, so ACTION_POINTER_UP for
			// any pointer index reaches its case.
			switch (action & event.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					startX = event.getX();
					startY = event.getY();
					activePointerId = event.getPointerId(0);
					if (startListener != null)
					{
						startListener.onStart();
					}
					break;
				case MotionEvent.ACTION_MOVE:
				{
					int pointerIndex = event.findPointerIndex(activePointerId);
					if (pointerIndex != -1)
					{
						float currentX = event.getX(pointerIndex);
						float currentY = event.getY(pointerIndex);
						// A one-finger drag is skipped while a multi-touch gesture runs, so the
						// two never translate the view at once.
						if (!detector.isInProgress())
						{
							// startX and startY are not updated here. The view moves under the
							// finger, so the local touch point stays near the start and the offset
							// is only the step since the last event.
							translateView(view, currentX - startX, currentY - startY);
						}
					}
					break;
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					activePointerId = -1;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
						>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					int pointerId = event.getPointerId(pointerIndex);
					if (pointerId == activePointerId)
					{
						// When the tracked finger lifts, another finger takes over: index 1 if
						// index 0 lifted, otherwise index 0. The start point resets so the next
						// move does not jump.
						int newPointerIndex = pointerIndex == 0 ? 1 : 0;
						startX = event.getX(newPointerIndex);
						startY = event.getY(newPointerIndex);
						activePointerId = event.getPointerId(newPointerIndex);
					}
					break;
			}
		}
		// Always consumes the event so the view keeps receiving the MOVE and UP events that
		// follow.
		return true;
	}

	// Details of the transform for gestures. 
	class TransformInfo
	{
		public float deltaX;
		public float deltaY;
		public float deltaScale;
		public float deltaAngle;
		public float pivotX;
		public float pivotY;
		public float minimumScale;
		public float maximumScale;
	}

	// Listener that handles multi-touch gesture events. 
	class TransformGestureListener extends MultiTouchDetector.MultiTouchListener
	{

		// Coordinates for the previous focus center of the gesture. 
		private float focusX;
		private float focusY;
		private Vector2D lastVector = new Vector2D();

		@Override
		public boolean onMultiTouchStart(View view, MultiTouchDetector detector)
		{
			focusX = detector.getFocusX();
			focusY = detector.getFocusY();
			lastVector.set(detector.getVector());
			return true;
		}

		@Override
		public boolean onMultiTouchMove(View view, MultiTouchDetector detector)
		{
			TransformInfo info = new TransformInfo();
			// A disabled transform contributes an identity value: scale 1, angle 0, shift 0.
			info.deltaScale = scalingEnabled ? detector.getScale() : 1.0f;
			info.deltaAngle = rotationEnabled ? Vector2D.angleBetween(lastVector, detector.getVector()) : 0.0f;
			info.deltaX = translationEnabled ? detector.getFocusX() - focusX : 0.0f;
			info.deltaY = translationEnabled ? detector.getFocusY() - focusY : 0.0f;
			info.pivotX = focusX;
			info.pivotY = focusY;
			info.minimumScale = minScale;
			info.maximumScale = maxScale;
			applyTransform(view, info);
			return false;
		}
	}
}
