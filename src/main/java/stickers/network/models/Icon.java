/*
 * One sticker in JSON: its image_file name and a list of emoji strings, which stays empty if the
 * key is absent.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Icon {
    @SerializedName("emojis")
    public ArrayList<String> emojis = new ArrayList<>();
    @SerializedName("image_file")
    public String image_file;


}
