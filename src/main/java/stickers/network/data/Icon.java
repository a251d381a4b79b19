/*
 * Gson model of one sticker: its image file name and the emoji strings attached to it.
 */
package stickers.network.data;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Icon {

    @SerializedName("image_file")
    public String image_file;
    @SerializedName("emojis")
    public ArrayList<String> emojis = new ArrayList<>();

}
