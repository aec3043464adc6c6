/*
 * Tests how PhotoEditActivity moves, scales and turns the photo under touch. The editor is started
 * directly with frame_1, and hand-built multi-pointer events are sent to the frame layout around
 * its centre. The tests check the translation from a one-finger drag, the scale and rotation from
 * a two-finger pinch and twist, including upper and lower scale limits, and that lifting the
 * second finger lets the first drag again.
 */
package taldelor.lightingtextphotoframe.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import taldelor.lightingtextphotoframe.R;
import unnamed.FrameItem;

@RunWith(RobolectricTestRunner.class)
public class PhotoTouchTest {

    private ViewGroup mainFrame;
    private View photo;
    private float cx, cy;

    @Before
    public void openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class);
        intent.putExtra("frame", new FrameItem(R.drawable.frame_1));
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
        mainFrame = activity.findViewById(R.id.main_frame1);
        photo = activity.findViewById(R.id.photo);
        // The centre is in the frame's own coordinates, because touch dispatches to mainFrame.
        cx = mainFrame.getWidth() / 2f;
        cy = mainFrame.getHeight() / 2f;
    }

    // Sends one event to the photo's parent, with pointers 0, 1, ... at the given x, y pairs.
    private void touch(int action, float... xy) {
        // Each pointer's id equals its index. Down time and event time are both zero, which only
        // the order of events needs.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The arguments are: no meta or button state, precision 1 on both axes, device 0, no edge
        // flags, a touchscreen source and no flags.
        MotionEvent event = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        mainFrame.dispatchTouchEvent(event);
        event.recycle();
    }

    // Two fingers about the centre, span apart, the line between them turned by deg.
    private void move(float span, double deg) {
        // For example, span 100 at 30 degrees gives dx about 43.3 and dy 25. The fingers sit at
        // (cx-43.3, cy-25) and (cx+43.3, cy+25).
        float dx = (float) (span / 2 * Math.cos(Math.toRadians(deg)));
        float dy = (float) (span / 2 * Math.sin(Math.toRadians(deg)));
        touch(MotionEvent.ACTION_MOVE, cx - dx, cy - dy, cx + dx, cy + dy);
    }

    private void twoDown() {
        touch(MotionEvent.ACTION_DOWN, cx - 25, cy);
        // The index bits name pointer 1 as the finger going down. The two fingers start 50 apart
        // along x.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                cx - 25, cy, cx + 25, cy);
    }

    @Test
    public void oneFingerDragMovesPhoto() {
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        for (int i = 1; i <= 4; i++) {
            touch(MotionEvent.ACTION_MOVE, cx + 10 * i, cy - 5 * i);
        }
        touch(MotionEvent.ACTION_UP, cx + 40, cy - 20);
        assertEquals(40, photo.getTranslationX(), 0.5);
        assertEquals(-20, photo.getTranslationY(), 0.5);
    }

    @Test
    public void twoFingersScaleAndTurnPhoto() {
        twoDown();
        // The span goes from 50 to 60 and then to 75, so the scale is 75/50 = 1.5 in total.
        move(60, 0);
        move(75, 0);
        assertEquals(1.5, photo.getScaleX(), 0.01);
        // At span 100 the scale is 100/50 = 2. The line is turned from 0 to 10 to 30 degrees, so
        // the rotation is 30.
        move(100, 10);
        move(100, 30);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(30, photo.getRotation(), 0.5);
        move(100, 120);
        // Turning on to 200 degrees must read as -160, the same direction.
        move(100, 200);
        assertEquals(-160, photo.getRotation(), 0.5);
        move(100, 30);
        // From scale 2, span 2000 against 100 would give 40. It must stop at 10. Span 2 against
        // 2000 would then give 0.01, and it must stop at 0.2.
        move(2000, 30);
        assertEquals(10, photo.getScaleX(), 0.01);
        move(2, 30);
        assertEquals(0.2, photo.getScaleX(), 0.01);
    }

    @Test
    public void liftingSecondFingerLetsFirstDragAgain() {
        twoDown();
        move(100, 0);
        float x = photo.getTranslationX(), y = photo.getTranslationY();
        // The action's index bits lift pointer 1, so pointer 0 alone remains.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                cx - 50, cy, cx + 50, cy);
        // The first move repeats pointer 0's last position. Only the next move, 30 right and 10
        // down, should shift the photo.
        touch(MotionEvent.ACTION_MOVE, cx - 50, cy);
        touch(MotionEvent.ACTION_MOVE, cx - 20, cy + 10);
        assertEquals(x + 30, photo.getTranslationX(), 0.5);
        assertEquals(y + 10, photo.getTranslationY(), 0.5);
    }
}
