package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * A sticker on the frame; see EditableLayer for how it is drawn and touched.
 */
public class StickerLayer extends EditableLayer<StickerLayer> {

    public StickerLayer(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        // decodeResource gives null for a resource it cannot decode, and that null reaches
        // setBitmap.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public interface OperationListener extends LayerListener<StickerLayer> {
    }
}
