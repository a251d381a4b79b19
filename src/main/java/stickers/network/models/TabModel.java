/*
 * A tab entry read by Gson, with an id, an icon, an icons list, an order, two titles, a background
 * string, a pack count and a view type.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.Item;

public class TabModel implements Item {
    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("icons")
    public List<String> icons;
    @SerializedName("order")
    public long order;
    @SerializedName("title")
    public String title;
    @SerializedName("title2")
    public String title2;
    /**
     * The JSON key is packs, but the field is named packs_count.
     */
    @SerializedName("packs")
    public long packs_count;
    /**
     * Stays "1" when the JSON omits view_type, because Gson uses the implicit no-argument
     * constructor.
     */
    @SerializedName("view_type")
    public String view_type = "1";
    @SerializedName("bg")
    public String bg;

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
