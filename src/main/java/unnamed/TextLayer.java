package unnamed;

import android.content.Context;

/**
 * The bitmap of an entered text on the frame; see EditableLayer for how it is drawn and touched.
 */
public class TextLayer extends EditableLayer {

    private OperationListener operationListener;

    public TextLayer(Context context) {
        super(context);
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

        void onSelect(TextLayer textLayer);

        void onMoveToTop(TextLayer textLayer);
    }
}
