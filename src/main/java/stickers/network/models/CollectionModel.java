/*
 * A collection entry read by Gson from the JSON id and icon keys; name has no annotation and
 * starts as an empty string.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.Item;

public class CollectionModel implements Item {
    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    public String name = "";

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }
}
