package unnamed;

/**
 * One swatch of a colour palette. Background swatches belong to the text background palette.
 */
public class ColorItem {

    int color;
    boolean selected;
    /**
     * True for swatches of the text background palette; one item type serves both palettes.
     */
    boolean background;

    public ColorItem(int color, boolean selected, boolean background) {
        this.color = color;
        this.selected = selected;
        this.background = background;
    }
}
