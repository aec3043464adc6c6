package unnamed;

/**
 * Takes every sticker and text layer out of edit mode.
 */
public interface DeselectListener {
    /**
     * It takes no layer, so an implementation must reach every layer itself.
     */
    void onDeselect();
}
