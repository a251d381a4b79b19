/*
 * Holds one emoji text set at construction, with a code field filled in separately.
 */
package stickers.network.models;

import java.util.List;

import app.core.Item;

public class EmojiModel implements Item {
    public String text;
    public String code;

    public EmojiModel(String text) {
        this.text = text;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
