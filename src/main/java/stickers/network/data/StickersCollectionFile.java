/*
 * Gson model of a collection file: the StickersCollection2 entries under "items", plus a version
 * that Gson matches by the field's own name.
 */
package stickers.network.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import stickers.network.maker.models.StickersCollection2;

public class StickersCollectionFile {
    @SerializedName("items")
    public List<StickersCollection2> items;

    public int version;

}
