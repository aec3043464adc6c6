/*
 * Starts EnterActivity under Robolectric and checks that its frame list holds three entries. It
 * then clicks one entry and reads the intent that was started: it must target PhotoEditActivity
 * and carry a serialized FrameItem under the key "frame".
 */
package taldelor.lightingtextphotoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import taldelor.lightingtextphotoframe.R;
import unnamed.FrameItem;

@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    @Test
    public void frameTapOpensEditorWithThatFrame() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        ViewGroup frameList = activity.findViewById(R.id.frame_list);
        assertEquals(3, frameList.getChildCount());

        // Child 1 is the second entry, so the FrameItem in the extra must hold frame_2 and not
        // frame_1.
        frameList.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.drawable.frame_2, ((FrameItem) next.getSerializableExtra("frame")).getResId());
    }
}
