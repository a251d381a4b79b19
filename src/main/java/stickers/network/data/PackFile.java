/*
 * Root Gson model of a pack file: one store link for each mobile platform and the list of sticker
 * packs in the file.
 */
package stickers.network.data;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PackFile {
    @SerializedName("android_play_store_link")
    public String android_play_store_link;
    @SerializedName("ios_app_store_link")
    public String ios_app_store_link;
    @SerializedName("sticker_packs")
    public ArrayList<StickerPacks> sticker_packs;
}
