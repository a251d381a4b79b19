/*
 * Gson model of a title string paired with a lang value; it is Serializable so it can be passed in
 * bundles.
 */
package stickers.network.data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ListTitle implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("lang")
    public String lang;
}
