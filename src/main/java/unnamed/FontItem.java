package unnamed;

/**
 * A font shipped in the assets: the name shown and the path of its file inside the assets.
 */
public class FontItem {

    String fontName;
    String fontPath;
    /**
     * The constructor does not set it, so every item starts unselected.
     */
    boolean selected;

    public FontItem(String fontName, String fontPath) {
        this.fontName = fontName;
        // The path is relative to the assets root, e.g. fonts/DejaVuSansMono.ttf.
        this.fontPath = fontPath;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontPath() {
        return fontPath;
    }

    public boolean isSelected() {
        return selected;
    }
}
