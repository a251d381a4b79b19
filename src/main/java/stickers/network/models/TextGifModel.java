/*
 * An Item with no data; getGenreIds returns null.
 */
package stickers.network.models;

import java.util.List;

import app.core.Item;

public class TextGifModel implements Item {
    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
