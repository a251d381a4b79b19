/*
 * Holds an index and an emoji string; the one-argument constructor leaves emoji as an empty
 * string.
 */
package stickers.network.models;

import java.util.List;

import app.core.Item;

public class MoreModel implements Item {
    public int index = 0;
    public String emoji = "";

    public MoreModel(int index) {
        this.index = index;
    }

    public MoreModel(int index, String emoji) {
        this.index = index;
        this.emoji = emoji;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
