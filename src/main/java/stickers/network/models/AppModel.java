/*
 * Holds an app entry for a list: the id and extra string are set by the constructor, and the name
 * and icon drawable are filled in later through public fields.
 */
package stickers.network.models;

import android.graphics.drawable.Drawable;

import java.util.List;

import app.core.Item;

public class AppModel implements Item {
    public String app_name;
    public String app_id;
    public String extra;
    public Drawable icon;

    public AppModel(String app_id,String extra) {
        this.app_id = app_id;
        this.extra = extra;
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
