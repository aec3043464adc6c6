/*
 * Tests SaveWithShareActivity as reached through the real editor flow. Before each test, a 60×40
 * red JPEG is written to a temporary folder, and PhotoEditActivity is opened with frame_1 and fed
 * that file as its gallery pick result. The save button then supplies the exact intent that builds
 * the share screen. The tests read the static fields PhotoEditActivity leaves behind
 * (loadedBitmap, savedBitmap, savedImagePath), so each one depends on that setup having run in the
 * same process.
 */
package taldelor.lightingtextphotoframe.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import taldelor.lightingtextphotoframe.R;
import unnamed.AppConstants;
import unnamed.FrameItem;

@RunWith(RobolectricTestRunner.class)
public class SaveWithShareActivityTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so the picked file
     * never outlives one test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    SaveWithShareActivity share;

    @Before
    public void pickAndSave() throws Exception {
        File picked = tmp.newFile("picked.jpg");
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
                .putExtra("frame", new FrameItem(R.drawable.frame_1));
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, edit).setup().get();
        editor.findViewById(R.id.iv_gallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The field is static and outlives each activity, so clearing it makes the width check
        // below prove the bitmap came from this pick.
        PhotoEditActivity.loadedBitmap = null;
        // Runs the background part of any AsyncTask inline; the idle() that follows then delivers
        // the results it posted to the main looper, so loadedBitmap is set before the assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        // 60 is the width written above, so a decoded size other than the file's fails here.
        assertEquals(60, PhotoEditActivity.loadedBitmap.getWidth());

        editor.findViewById(R.id.iv_Save).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveWithShareActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the save click started, so the share screen gets whatever extras
        // the editor puts in it.
        share = Robolectric.buildActivity(SaveWithShareActivity.class, next).setup().get();
    }

    @Test
    public void showsSavedImageAndPathAndGoesHome() {
        ImageView circle = share.findViewById(R.id.saveimage);
        // assertSame requires the very Bitmap object the editor saved, not a reloaded copy.
        assertSame(PhotoEditActivity.savedBitmap, ((BitmapDrawable) circle.getDrawable()).getBitmap());
        Bitmap drawn = Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(drawn));
        // The pixel at (12, 12) near the top-left corner must be transparent while the centre is
        // opaque, as a round crop of the preview gives.
        assertEquals(0, Color.alpha(drawn.getPixel(12, 12)));
        assertEquals(255, Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)));

        String path = ((TextView) share.findViewById(R.id.filepath)).getText().toString().trim();
        // The shown path is relative to AppConstants.appDirPath: it starts with the app folder
        // name, and joining it to appDirPath must reach a non-empty file.
        assertTrue(path, path.startsWith(AppConstants.appFolderName + "/") && path.endsWith(".jpg"));
        assertTrue(new File(AppConstants.appDirPath, path).length() > 0);

        share.onBackPressed();
        // Back does not close this screen; leaving it goes through the home button, which starts
        // EnterActivity.
        assertFalse(share.isFinishing());
        share.findViewById(R.id.home).performClick();
        assertEquals(EnterActivity.class.getName(),
                shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesToInstalledAppsOnly() {
        // Each row holds the name the toast starts with, the package name, and the button id
        // written as a string.
        String[][] apps = {{"Facebook", "com.facebook.katana", "" + R.id.facebook},
                {"Instagram", "com.instagram.android", "" + R.id.instagram},
                {"WhatsApp", "com.whatsapp", "" + R.id.whatsapp}};
        for (String[] app : apps) {
            share.findViewById(Integer.parseInt(app[2])).performClick();
            // Before the package exists, a click only shows this toast, compared literally, and
            // starts nothing.
            assertEquals(app[0] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());

            PackageInfo info = new PackageInfo();
            info.packageName = app[1];
            // A PackageInfo carrying only the package name is enough for the activity to treat the
            // app as installed on the next click.
            shadowOf(share.getPackageManager()).installPackage(info);
            share.findViewById(Integer.parseInt(app[2])).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(app[1], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            // FileProvider here builds a content Uri whose path ends with the absolute saved path.
            assertTrue(stream.getPath().endsWith(PhotoEditActivity.savedImagePath));
        }
        share.findViewById(R.id.sharemore).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        assertEquals(Uri.fromFile(new File(PhotoEditActivity.savedImagePath)), inner.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void previewTapOpensFullImage() {
        // Tapping the round preview opens a dialog whose fullimage view must hold the same saved
        // Bitmap object.
        share.findViewById(R.id.saveimage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView full = dialog.findViewById(R.id.fullimage);
        assertSame(PhotoEditActivity.savedBitmap, ((BitmapDrawable) full.getDrawable()).getBitmap());
    }
}
