/*
 * Holds one or more text strings for an emoji, set by the constructor or replaced by setText, plus
 * a separate code field.
 */
package stickers.network.models;

import java.util.List;

import app.core.Item;

public class DrawEmojiModel implements Item {
    public String[] text;
    public String code;

    public DrawEmojiModel(String... text) {
        this.text = text;
    }

    public void setText(String... text) {
        this.text = text;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
