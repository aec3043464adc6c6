/*
 * Tests PhotoEditActivity, opened from EnterActivity by tapping the first frame. Most tests first
 * pick a photo through the gallery button: the pick intent is answered with a file or content URI
 * of a JPEG written with a chosen EXIF orientation. The tests then drive the brightness, effect,
 * text, sticker and save tools. Touches are built by hand and sent either to the frame layout or
 * through the window. Results are read from the photo's colour filter matrix, or from the pixels a
 * layer draws into an offscreen bitmap. The helpers idle the main looper so that posted work
 * finishes before each assertion.
 */
package taldelor.lightingtextphotoframe.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

import taldelor.lightingtextphotoframe.R;
import unnamed.AppConstants;
import unnamed.ColorEffects;
import unnamed.StickerLayer;
import unnamed.TextLayer;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    private PhotoEditActivity activity;
    private ViewGroup mainFrame;
    private ImageView photo;

    @Before
    public void startFromEnterActivity() {
        // imageSelected is static and outlives any one activity, so each test starts it at false.
        PhotoEditActivity.imageSelected = false;
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
        ((ViewGroup) enter.findViewById(R.id.frame_list)).getChildAt(0).performClick();
        // The editor is built from the intent EnterActivity started on the frame tap, so it
        // receives the first frame.
        activity = Robolectric.buildActivity(PhotoEditActivity.class,
                shadowOf(enter).getNextStartedActivity()).setup().get();
        mainFrame = activity.findViewById(R.id.main_frame1);
        photo = activity.findViewById(R.id.photo);
    }

    @Test
    public void toolsNeedAPhotoFirst() {
        // Each tool and both save buttons, tapped before any photo is picked, must show the same
        // toast. Afterwards no activity may have been started.
        for (int id : new int[]{R.id.iv_text, R.id.iv_sticker, R.id.iv_brightness, R.id.iv_effect,
                R.id.iv_Save, R.id.save}) {
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("Please Select Image...", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void galleryPhotoIsScaledAndTurnedByExif() throws Exception {
        // EXIF orientation 6 means the image must be turned 90 degrees. The 3000x2000 photo is
        // expected at 1440x960 and shown upright as 960x1440.
        pickPhoto(3000, 2000, 6);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(960, shown.getWidth());
        assertEquals(1440, shown.getHeight());

        // A provider with no file-path column hands the photo over as a stream.
        Robolectric.setupContentProvider(PathlessProvider.class, "picker");
        // The URI's path is the real file's path, which PathlessProvider opens. Orientation 8
        // turns the image the other way, and 400x300 comes back at full size, upright as 300x400.
        pick(Uri.parse("content://picker" + writePhoto(400, 300, 8).getPath()));
        shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        assertEquals(400, shown.getHeight());
    }

    @Test
    public void brightnessBarShiftsTheColourOffsets() throws Exception {
        // Orientation 1 leaves the photo unturned, so only the tool under test changes what is
        // shown.
        pickPhoto(400, 300, 1);
        activity.findViewById(R.id.iv_brightness).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_Edit_bar).getVisibility());
        SeekBar bar = activity.findViewById(R.id.seek_brightness);
        bar.setProgress(55);
        // In the 4x5 colour matrix, index 4 is the red row's constant offset, and 9 and 14 are
        // green's and blue's. The offset reads -100 at progress 55 and +100 at 255.
        assertEquals(-100f, filterOf(photo)[4], 0f);
        bar.setProgress(255);
        float[] matrix = filterOf(photo);
        assertEquals(100f, matrix[4], 0f);
        assertEquals(100f, matrix[9], 0f);
        assertEquals(100f, matrix[14], 0f);
    }

    @Test
    public void effectListAppliesAndMarksTheChosenEffect() throws Exception {
        pickPhoto(400, 300, 1);
        activity.findViewById(R.id.iv_effect).performClick();
        ViewGroup effects = activity.findViewById(R.id.effect_list);
        assertEquals(View.VISIBLE, effects.getVisibility());
        assertEquals(18, effects.getChildCount());
        effects.getChildAt(2).performClick();
        float[] sepia = filterOf(photo);
        // These checks compare rows rather than fixed values. The blue row's first two
        // coefficients must be about 0.71 of the red row's, so this holds whatever the red row
        // contains.
        assertEquals(0.71f, sepia[10] / sepia[0], 0.01f);
        assertEquals(sepia[1] * 0.71f, sepia[11], 0.01f);
        // The chosen entry is marked with the accent colour, and the others keep a transparent
        // background.
        assertEquals(activity.getColor(R.color.colorAccent), ((ColorDrawable) effects.getChildAt(2).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) effects.getChildAt(0).getBackground()).getColor());

        // Midnight, the last effect, lies past the list's edge: swipes bring it in, no further.
        idle();
        // After the idle the list is laid out. Child 17, the last of 18, starts past the list's
        // right edge.
        View midnight = effects.getChildAt(17);
        Rect list = onScreen(effects);
        assertTrue(onScreen(midnight).left > list.right);
        // Five swipes go right to left through the window. Each steps 20 pixels at a time, from 30
        // pixels inside the right edge to 10 pixels inside the left. The list must end with
        // Midnight's right edge exactly on its own right edge.
        for (int i = 0; i < 5; i++) {
            finger(MotionEvent.ACTION_DOWN, list.right - 10, list.centerY());
            for (int x = list.right - 30; x > list.left + 10; x -= 20) {
                finger(MotionEvent.ACTION_MOVE, x, list.centerY());
            }
            finger(MotionEvent.ACTION_UP, list.left + 10, list.centerY());
        }
        Rect place = onScreen(midnight);
        assertEquals(list.right, place.right);
        finger(MotionEvent.ACTION_DOWN, place.centerX(), place.centerY());
        finger(MotionEvent.ACTION_UP, place.centerX(), place.centerY());
        // The expected filter comes from applying the same effect to a fresh ImageView, and it is
        // compared with zero tolerance.
        ImageView expected = new ImageView(activity);
        ColorEffects.applyMidnight(expected);
        assertArrayEquals(filterOf(expected), filterOf(photo), 0f);
    }

    @Test
    public void textToolAddsAndDeletesTextLayers() throws Exception {
        pickPhoto(400, 300, 1);
        activity.findViewById(R.id.iv_text).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_done).performClick();
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        // Text of spaces alone draws nothing: it is refused the same way, and the dialog stays.
        ShadowToast.reset();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("   ");
        dialog.findViewById(R.id.iv_done).performClick();
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The frame still has the two children it had before any layer was added.
        assertEquals(2, mainFrame.getChildCount());

        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hello");
        ViewGroup picker = dialog.findViewById(R.id.rvTextColor);
        // The same picker list first offers font styles, and child 1 picks one. After iv_color it
        // offers colours, and child 6 must give a colour near green, which the next check searches
        // for.
        picker.getChildAt(1).findViewById(R.id.llFontStyle).performClick();
        dialog.findViewById(R.id.iv_color).performClick();
        picker.getChildAt(6).performClick();
        dialog.findViewById(R.id.iv_done).performClick();
        idle();
        assertFalse(dialog.isShowing());
        TextLayer first = (TextLayer) mainFrame.getChildAt(mainFrame.getChildCount() - 1);
        // The green text pixels must span more than 20 pixels, so the text was really drawn in
        // that colour.
        Rect text = bounds(first, Color.GREEN);
        assertTrue(text.width() > 20);

        addText("World");
        assertEquals(4, mainFrame.getChildCount());
        // The new layer is child 3. Its drawn box includes the delete handle at the top left, so a
        // down at the handle's centre removes that layer and leaves the first one at index 2.
        Rect handle = bounds(mainFrame.getChildAt(3), 0);
        touch(MotionEvent.ACTION_DOWN, handle.left + deleteHandleSize() / 2, handle.top + deleteHandleSize() / 2);
        assertEquals(3, mainFrame.getChildCount());
        assertTrue(mainFrame.getChildAt(2) == first);
    }

    @Test
    public void backdropColourLiesBehindTheTextUntilTheNextDialog() throws Exception {
        pickPhoto(400, 300, 1);
        Dialog dialog = openTextDialog("Bar Night");
        EditText input = dialog.findViewById(R.id.edittext);
        dialog.findViewById(R.id.iv_backgroundcolor).performClick();
        ((ViewGroup) dialog.findViewById(R.id.rvTextColor)).getChildAt(7).performClick();
        assertEquals(Color.GREEN, ((ColorDrawable) input.getBackground()).getColor());
        dialog.findViewById(R.id.iv_done).performClick();
        idle();
        View backed = mainFrame.getChildAt(mainFrame.getChildCount() - 1);

        // The second layer has the same text but a fresh dialog, so it gets no backdrop.
        addText("Bar Night");
        View plain = mainFrame.getChildAt(mainFrame.getChildCount() - 1);
        // Deselecting removes the handles from the drawing, so the boxes hold only letters and
        // backdrop.
        deselectAll();
        Rect letters = bounds(backed, Color.WHITE), backdrop = bounds(backed, Color.GREEN);
        // The green backdrop must reach past the white letters on the left, the right and the top.
        assertTrue(backdrop.left < letters.left && backdrop.right > letters.right && backdrop.top < letters.top);
        // For the plain layer, the box of all drawn pixels must be within 4 pixels of the letters'
        // width, so nothing is drawn around them.
        assertEquals(bounds(plain, Color.WHITE).width(), bounds(plain, 0).width(), 4);
    }

    @Test
    public void stickersAreAddedMovedSelectedAndDeleted() throws Exception {
        pickPhoto(400, 300, 1);
        activity.findViewById(R.id.iv_sticker).performClick();
        idle();
        // The sticker dialog is found by its tag "Dialog" in the framework fragment manager.
        android.app.DialogFragment stickerDialog =
                (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("Dialog");
        ViewGroup stickers = stickerDialog.getView().findViewById(R.id.rv_sticker);
        assertEquals(4, stickers.getChildCount());
        stickers.getChildAt(0).findViewById(R.id.img_editing).performClick();
        idle();
        // The tap must close the dialog and add the sticker as child 2, above the frame's two
        // starting children.
        assertFalse(stickerDialog.getDialog() != null && stickerDialog.getDialog().isShowing());
        StickerLayer sticker = (StickerLayer) mainFrame.getChildAt(2);

        Rect before = bounds(sticker, 0);
        float x = before.exactCenterX(), y = before.exactCenterY();
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(MotionEvent.ACTION_UP, x + 30, y + 20);
        Rect after = bounds(sticker, 0);
        // A drag of 30 by 20 must shift the drawn box by the same amount, within one pixel.
        assertEquals(before.left + 30, after.left, 1);
        assertEquals(before.top + 20, after.top, 1);

        // A text layer over the sticker takes a touch without upsetting the sticker list.
        addText("Hello World");
        Rect textBounds = bounds(mainFrame.getChildAt(3), 0);
        // The text layer becomes child 3, on top. A tap near its bottom-right corner lands on it,
        // and the count stays at four.
        touch(MotionEvent.ACTION_DOWN, textBounds.right - 4, textBounds.bottom - 4);
        touch(MotionEvent.ACTION_UP, textBounds.right - 4, textBounds.bottom - 4);
        assertEquals(4, mainFrame.getChildCount());

        // Touching the sticker again selects it: its delete handle shows and removes it.
        deselectAll();
        Rect plain = bounds(sticker, 0);
        // Once deselected, the box shows the sticker alone. A tap near its bottom-left corner
        // selects it, and the handle then stretches the drawn box upward.
        touch(MotionEvent.ACTION_DOWN, plain.left + 4, plain.bottom - 4);
        touch(MotionEvent.ACTION_UP, plain.left + 4, plain.bottom - 4);
        Rect selected = bounds(sticker, 0);
        assertTrue(selected.top < plain.top);
        touch(MotionEvent.ACTION_DOWN, selected.left + deleteHandleSize() / 2, selected.top + deleteHandleSize() / 2);
        assertEquals(-1, mainFrame.indexOfChild(sticker));
        assertEquals(3, mainFrame.getChildCount());
    }

    @Test
    public void saveWritesTheFramedPhotoAndOpensTheShareScreen() throws Exception {
        pickPhoto(400, 300, 1);
        activity.findViewById(R.id.iv_Save).performClick();
        // savedImagePath is read statically. The file must be in the app folder, larger than 1 KB,
        // and as wide as the frame, which is checked by decoding only the bounds.
        File saved = new File(PhotoEditActivity.savedImagePath);
        assertEquals(new File(AppConstants.appDirPath, AppConstants.appFolderName), saved.getParentFile());
        assertTrue(saved.length() > 1024);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals(mainFrame.getWidth(), options.outWidth);
        assertEquals(SaveWithShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void pickPhoto(int width, int height, int orientation) throws Exception {
        // A file URI leads straight to the JPEG just written.
        pick(Uri.fromFile(writePhoto(width, height, orientation)));
    }

    private static File writePhoto(int width, int height, int orientation) throws Exception {
        // Every call writes the same photo.jpg, replacing the previous one. The photo is a single
        // flat colour.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera");
        folder.mkdirs();
        File jpeg = new File(folder, "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 160, 200));
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // The orientation tag is written after compressing, because the JPEG is first saved
        // without EXIF.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return jpeg;
    }

    private void pick(Uri uri) throws Exception {
        Object before = photo.getDrawable();
        // Read permission is granted first, so the gallery button goes on to start the pick
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.iv_gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The new drawable can arrive after the result is delivered, so this waits up to 200
        // rounds of 20 ms, four seconds in all.
        for (int i = 0; i < 200 && photo.getDrawable() == before; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(photo.getDrawable());
    }

    // A picker whose rows have a name but no file path; the file is the URI's path.
    public static class PathlessProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns one row with only a display name, so no file path can be read from
         * it.
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI's path is opened read-only as a local file, so the same JPEG is served as a
            // stream.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Dialog openTextDialog(String text) {
        activity.findViewById(R.id.iv_text).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        return dialog;
    }

    private void addText(String text) {
        openTextDialog(text).findViewById(R.id.iv_done).performClick();
        idle();
    }

    private void deselectAll() {
        // Point (1,1) is the frame's top-left corner, away from any layer these tests place, so a
        // tap there selects nothing.
        touch(MotionEvent.ACTION_DOWN, 1, 1);
        touch(MotionEvent.ACTION_UP, 1, 1);
    }

    private void touch(int action, float x, float y) {
        // The coordinates are relative to the frame layout.
        dispatch(mainFrame, action, x, y);
    }

    // A touch sent through the activity's window, at window coordinates.
    private void finger(int action, float x, float y) {
        dispatch(activity.getWindow().getDecorView(), action, x, y);
    }

    /**
     * Down time and event time are the same. The event is recycled after dispatch, and the looper
     * is idled so the view's response completes.
     */
    private static void dispatch(View target, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    private static Rect onScreen(View view) {
        // getLocationInWindow gives window coordinates, which are the same space finger uses.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private int deleteHandleSize() {
        // The handle size is the width of ic_deleted, decoded at the activity's density.
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_deleted).getWidth();
    }

    // The box of the layer's drawn pixels; with a colour, of the pixels of about that colour only.
    private static Rect bounds(View layer, int color) {
        Bitmap bitmap = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(bitmap));
        int width = bitmap.getWidth();
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        Rect box = null;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // With colour 0, any pixel that is not fully transparent matches. Otherwise a pixel
            // must be opaque and its red, green and blue differences must add up to under 90. For
            // example, (30,230,20) against green (0,255,0) adds up to 75 and matches. If no pixel
            // matches, the result is null.
            boolean match = color == 0 ? Color.alpha(pixel) > 0 : Color.alpha(pixel) == 255
                    && Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                    + Math.abs(Color.blue(pixel) - Color.blue(color)) < 90;
            if (match && box == null) {
                box = new Rect(i % width, i / width, i % width + 1, i / width + 1);
            } else if (match) {
                box.union(i % width, i / width, i % width + 1, i / width + 1);
            }
        }
        return box;
    }

    private static float[] filterOf(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    private static void idle() {
        // Moves the main looper's clock 300 ms ahead, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
