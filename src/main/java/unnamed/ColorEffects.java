/*
 * Each public method passes its own fixed saturation, channel scales and offset to apply. apply
 * builds a fresh ColorMatrix every time and sets it as the view's colour filter, which replaces
 * any earlier filter. Effects therefore never stack: choosing one after another leaves only the
 * last one in place.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the effect list. Each sets its own colour matrix filter on the view: the
 * colours are first saturated (0 is grey, 1 unchanged), then each channel is scaled and offset.
 */
public class ColorEffects {

    // PhotoEditActivity's colour matrix; the brightness bar writes its offsets.
    public static float[] sharedMatrix;

    public static void applyOriginal(ImageView view) {
        apply(view, 1f, 1f, 1f, 1f, 0f);
    }

    public static void applyGrey(ImageView view) {
        apply(view, 0f, 1f, 1f, 1f, 0f);
    }

    public static void applySepia(ImageView view) {
        apply(view, 0f, 1f, 0.89f, 0.71f, 0f);
    }

    public static void applyBloom(ImageView view) {
        apply(view, 1f, 1.2f, 1.2f, 1.2f, 20f);
    }

    public static void applyAkkao(ImageView view) {
        // Example: a channel of 100 becomes 100*1.5-64 = 86, and a channel of 200 becomes 236, so
        // contrast rises around the middle.
        apply(view, 1f, 1.5f, 1.5f, 1.5f, -64f);
    }

    public static void applyOld(ImageView view) {
        apply(view, 0.4f, 1f, 0.95f, 0.8f, 15f);
    }

    public static void applyMoon(ImageView view) {
        apply(view, 0f, 0.9f, 0.95f, 1.1f, 0f);
    }

    public static void applyNight(ImageView view) {
        apply(view, 1f, 0.5f, 0.6f, 0.9f, 0f);
    }

    public static void applyGold(ImageView view) {
        apply(view, 1f, 1.2f, 1f, 0.5f, 0f);
    }

    public static void applyBlue(ImageView view) {
        apply(view, 1f, 0.7f, 0.85f, 1.3f, 0f);
    }

    public static void applyCharm(ImageView view) {
        apply(view, 1f, 1.15f, 0.95f, 1.05f, 10f);
    }

    public static void applyHappy(ImageView view) {
        apply(view, 1.6f, 1f, 1f, 1f, 10f);
    }

    public static void applyCandy(ImageView view) {
        apply(view, 1.4f, 1.1f, 0.9f, 1.1f, 0f);
    }

    public static void applySmoky(ImageView view) {
        apply(view, 0.3f, 0.8f, 0.8f, 0.8f, 30f);
    }

    public static void applyGreen(ImageView view) {
        apply(view, 1f, 0.8f, 1.2f, 0.8f, 0f);
    }

    public static void applyToon(ImageView view) {
        apply(view, 2f, 1.3f, 1.3f, 1.3f, -38f);
    }

    public static void applyMoonrise(ImageView view) {
        apply(view, 0.5f, 1.1f, 1f, 0.9f, 0f);
    }

    public static void applyMidnight(ImageView view) {
        apply(view, 0.2f, 0.4f, 0.45f, 0.7f, 0f);
    }

    // A negative of the photo.
    public static void applyExtraEffect(ImageView view) {
        // Example: a channel of 200 becomes -200+255 = 55, and 0 becomes 255, which inverts each
        // channel.
        apply(view, 1f, -1f, -1f, -1f, 255f);
    }

    private static void apply(ImageView view, float saturation, float red, float green, float blue,
                              float offset) {
        // The saturation matrix is applied first, and postConcat applies the scale and offset to
        // its output. For sepia, a pixel first goes grey, say 100,100,100, then scales to
        // 100,89,71. The offset is in 0..255 units, results are clamped to that range, and the
        // last row leaves alpha unchanged.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        matrix.postConcat(new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0
        }));
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
