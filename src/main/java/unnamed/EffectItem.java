package unnamed;

/**
 * One colour effect: its name and the drawable of its thumbnail.
 */
public class EffectItem {

    String name;
    /**
     * A drawable resource id, handed to setImageResource.
     */
    int drawable;

    public EffectItem(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }
}
