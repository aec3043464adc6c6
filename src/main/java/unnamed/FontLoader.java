/*
 * Builds a fresh list of three FontItems on each call, none of them selected, with paths relative
 * to the assets root.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Lists the fonts shipped under assets/fonts.
 */
public class FontLoader {

    public static ArrayList<FontItem> loadFonts() {
        ArrayList<FontItem> fonts = new ArrayList<>();
        fonts.add(new FontItem("Sans Mono", "fonts/DejaVuSansMono.ttf"));
        fonts.add(new FontItem("Serif Italic", "fonts/DejaVuSerif-Italic.ttf"));
        fonts.add(new FontItem("Sans Light", "fonts/DejaVuSans-ExtraLight.ttf"));
        return fonts;
    }
}
