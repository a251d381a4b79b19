/*
 * An Item with no data; its only method returns null for genre ids.
 */
package stickers.network.models;

import java.util.List;

import app.core.Item;

public class BlankModel implements Item {

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
