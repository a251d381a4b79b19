package stickers.network.data;

import java.util.ArrayList;

import le.b_2;

/**
 * Top-level record with the store links and the packs. sticker_packs stays null until it is
 * assigned.
 */
public class PackFile {
    @b_2("android_play_store_link")
    public String android_play_store_link;
    @b_2("ios_app_store_link")
    public String ios_app_store_link;
    @b_2("sticker_packs")
    public ArrayList<StickerPacks> sticker_packs;
}
