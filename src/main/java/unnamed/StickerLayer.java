package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * A sticker on the frame; see EditableLayer for how it is drawn and touched.
 */
public class StickerLayer extends EditableLayer {

    private OperationListener operationListener;

    public StickerLayer(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onDeleteTouched() {
        operationListener.onDelete();
    }

    @Override
    protected void onLayerTouched() {
        operationListener.onMoveToTop(this);
        operationListener.onSelect(this);
    }

    public interface OperationListener {
        void onDelete();

        void onSelect(StickerLayer stickerView);

        void onMoveToTop(StickerLayer stickerView);
    }
}
