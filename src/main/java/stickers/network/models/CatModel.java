/*
 * A category read from JSON by Gson, with an id, an icon string and nested items. The name field
 * has no annotation, so Gson matches it by its field name.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import common.data.CategoryData;

import app.core.Item;

public class CatModel implements Item {
    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("items")
    public List<Item> items = new ArrayList<>();
    public String name;

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public void setData(CategoryData data) {
    }
}
