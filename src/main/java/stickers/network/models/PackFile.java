/*
 * The top-level JSON document read by Gson: a list of sticker packs plus two store link strings.
 * sticker_packs stays null if the key is missing.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackFile {
    @SerializedName("sticker_packs")
    public ArrayList<StickerPacks> sticker_packs;
    @SerializedName("ios_app_store_link")
    public String ios_app_store_link;
    @SerializedName("android_play_store_link")
    public String android_play_store_link;
}
