/*
 * A shorter tab entry read by Gson, with an id, an icon, an icons list, a pack count and a title.
 * Unlike TabModel, the packs key maps to a field of the same name.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.Item;

public class TabModel2 implements Item {
    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("icons")
    public List<String> icons;
    @SerializedName("packs")
    public long packs;
    @SerializedName("title")
    public String title;

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
