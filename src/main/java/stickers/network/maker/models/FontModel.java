/*
 * List item for a font, built either from a title and a font int or from an EditorFontStyle.
 * Equality compares only fontStyle.fontId, so title, font and isSelected are ignored. Every model
 * made with the title constructor keeps NORMAL and so equals every other such model.
 */
package stickers.network.maker.models;

import java.util.List;
import java.util.Objects;

import stickers.network.data.RecyclerItem;

public class FontModel implements RecyclerItem {

    public boolean isSelected;
    public int font;
    public String title;

    public EditorFontStyle fontStyle = EditorFontStyle.NORMAL;

    public FontModel(String title, int font) {
        this.title = title;
        this.font = font;
    }

    public FontModel(EditorFontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (fontStyle == null)
            return false;

        FontModel model = (FontModel) obj;
        return fontStyle.fontId == model.fontStyle.fontId;
    }

    @Override
    public int hashCode() {
        // Also mixes in fontText, which equals does not compare.
        return Objects.hash(fontStyle.fontId, fontStyle.fontText);
    }

}
