package unnamed;

import android.content.Context;

/**
 * The bitmap of an entered text on the frame; see EditableLayer for how it is drawn and touched.
 */
public class TextLayer extends EditableLayer<TextLayer> {

    public TextLayer(Context context) {
        super(context);
    }

    /**
     * Callbacks get a TextLayer rather than a general layer.
     */
    public interface OperationListener extends LayerListener<TextLayer> {
    }
}
