/*
 * Wraps a single id string so a download entry can sit in an Item list.
 */
package stickers.network.models;

import java.util.List;

import app.core.Item;

public class DownloadModel implements Item {
    public String id;

    public DownloadModel(String id) {
        this.id = id;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
