/*
 * Has the same JSON shape as a category with nested items. It adds a span count that defaults to 2
 * and a name that defaults to an empty string when the JSON omits them.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import common.data.CategoryData;

import app.core.Item;

public class CatsModel implements Item {
    @SerializedName("id")
    public String id;
    @SerializedName("icon")
    public String icon;
    @SerializedName("items")
    public List<Item> items = new ArrayList<>();
    public int spans = 2;
    public String name = "";

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public void setData(CategoryData data) {
    }
}
