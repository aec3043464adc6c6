package unnamed;

import android.graphics.Bitmap;

/**
 * A text layer on the frame with the string it was made from.
 */
public class TextLayerItem {

    Bitmap bitmap;
    TextLayer view;
    boolean selected;
    String text;

    /**
     * Holds the source string beside the bitmap drawn from it; nothing here keeps the two in step.
     */
    public TextLayerItem(Bitmap bitmap, TextLayer view, boolean selected, String text) {
        this.bitmap = bitmap;
        this.view = view;
        this.selected = selected;
        this.text = text;
    }

    public TextLayer getView() {
        return view;
    }
}
