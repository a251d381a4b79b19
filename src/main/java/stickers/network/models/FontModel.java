/*
 * Pairs a display title with a font int and a selection flag that stays false until set.
 */
package stickers.network.models;

import java.util.List;

import app.core.Item;

public class FontModel implements Item {
    public int font;
    public boolean isSelected;
    public String title;

    public FontModel(String title,int font) {
        this.title = title;
        this.font = font;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
