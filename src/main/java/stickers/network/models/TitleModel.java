/*
 * A title row with a title, two subtitles, an icon URL and a clear flag, set by the constructor or
 * read by Gson.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.core.Item;

public class TitleModel implements Item {
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String sub_title = "";
    @SerializedName("sub_title2")
    public String sub_title2 = "";
    @SerializedName("icon")
    public String icon;
    @SerializedName("clear")
    public Boolean clear;

    public TitleModel(String title, String sub_title, String sub_title2, String icon, Boolean clear) {
        this.title = title;
        this.sub_title = sub_title;
        // icon must not be null, or replace throws; every occurrence of http: in it becomes
        // https:.
        this.icon = icon.replace("http:", "https:");
        this.sub_title2 = sub_title2;
        this.clear = clear;
    }

    public List<Integer> getGenreIds() {
        return null;
    }
}
