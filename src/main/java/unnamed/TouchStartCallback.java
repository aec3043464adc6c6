package unnamed;

/**
 * Told when a touch on a transformed view starts.
 */
public interface TouchStartCallback {
    /**
     * Takes no arguments, so the callback must already know its own view.
     */
    void onStart();
}
