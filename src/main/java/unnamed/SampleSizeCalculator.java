package unnamed;

import android.graphics.BitmapFactory;

public class SampleSizeCalculator {

    /**
     * The largest power of two that, dividing both sides of the image in options, keeps them at
     * least reqWidth and reqHeight. For example, 3000x2000 for 1440x960 gives 2.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Each step tests the next power before taking it, so the result is at least 1. 1000x800
        // for 1440x960 gives 1.
        while ((options.outWidth / (inSampleSize * 2)) >= reqWidth
                && (options.outHeight / (inSampleSize * 2)) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
