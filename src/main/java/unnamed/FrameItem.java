package unnamed;

import java.io.Serializable;

/**
 * A photo frame, by its drawable id. It travels to PhotoEditActivity as the extra "frame".
 */
public class FrameItem implements Serializable {

    /**
     * The id is the only state, so the item stays Serializable and can travel in an Intent.
     */
    int resId;

    public FrameItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
