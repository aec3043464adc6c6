/*
 * Tests MyCreationActivity, always opened the way a user opens it: the my-creation button on
 * EnterActivity is clicked and the captured intent is started. Before each test the app's image
 * folder is emptied. Each test then writes zero-filled files of chosen names and sizes and checks
 * three things: which files are listed and in what order, whether the list or the no-image view
 * shows, and what each row's image, share and delete controls do.
 */
package taldelor.lightingtextphotoframe.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import taldelor.lightingtextphotoframe.R;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /**
     * This is built from the same AppConstants fields the app uses, so the test writes into the
     * folder the activity lists.
     */
    File folder = new File(AppConstants.appDirPath + "/" + AppConstants.appFolderName);

    @Before
    public void emptyFolder() {
        folder.mkdirs();
        // mkdirs first makes sure the folder exists, so listFiles has a directory to list.
        for (File f : folder.listFiles()) f.delete();
    }

    /**
     * The files hold only zero bytes. The listing test shows that a file's extension and byte
     * count decide whether it appears, not whether it is a real image.
     */
    void write(String name, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(new byte[size]);
        }
    }

    MyCreationActivity openFromHome() {
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class).setup().get();
        home.findViewById(R.id.btn_my_creation).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyCreationActivity.class, next).setup().get();
    }

    @Test
    public void listsBigImagesInNameOrder() throws Exception {
        // The written order is c, a, b, d, e. The expected list is a.png, b.jpg, c.jpeg in name
        // order. d.jpg, at 1024 bytes, is left out, and so is e.gif despite its 2000 bytes.
        write("c.jpeg", 2000);
        write("a.png", 2000);
        write("b.jpg", 1500);
        write("d.jpg", 1024);
        write("e.gif", 2000);
        MyCreationActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noimage).getVisibility());
        assertEquals(3, list.getChildCount());
        assertEquals(Arrays.asList(folder + "/a.png", folder + "/b.jpg", folder + "/c.jpeg"), MyCreationActivity.imagePaths);
    }

    @Test
    public void emptyFolderShowsNoImage() {
        MyCreationActivity activity = openFromHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noimage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_mycreation).getVisibility());
    }

    @Test
    public void rowImageZoomsSharesAndDeletesAfterAsking() throws Exception {
        write("a.jpg", 2000);
        write("b.jpg", 2000);
        MyCreationActivity activity = openFromHome();
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        // Rows follow name order, so child 1 is b.jpg. Tapping its image must open a dialog
        // holding the zoom view.
        list.getChildAt(1).findViewById(R.id.iv_creationimage).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_creationzoom));

        list.getChildAt(1).findViewById(R.id.ll_share).performClick();
        // Share starts a chooser, and the real send intent is nested inside it under EXTRA_INTENT.
        // Its stream must be b.jpg's file URI.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(folder, "b.jpg")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Row 0 is a.jpg. Pressing the negative button of the confirmation declines, so the file
        // and both rows stay.
        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(folder, "a.jpg").exists());
        assertEquals(2, list.getChildCount());
        // Asking again and pressing the positive button deletes a.jpg. Idling the main looper lets
        // the list refresh, so it shows one row.
        list.getChildAt(0).findViewById(R.id.ll_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(folder, "a.jpg").exists());
        assertEquals(1, list.getChildCount());
    }
}
