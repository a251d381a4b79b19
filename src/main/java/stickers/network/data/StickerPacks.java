/*
 * Gson model of one sticker pack: its identifier, name, tray image, publisher contact and policy
 * links, its Icon stickers, an image data version, and flags for cache avoidance and animation.
 */
package stickers.network.data;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StickerPacks {
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("name")
    public String name;
    /**
     * The class has a no-argument constructor, so Gson keeps these initial values when a key is
     * missing from the JSON; the contact and policy fields default to empty strings instead of
     * null.
     */
    @SerializedName("publisher")
    public String publisher = "Pegatina";
    @SerializedName("tray_image_file")
    public String tray_image_file;
    @SerializedName("publisher_email")
    public String publisher_email = "";
    @SerializedName("publisher_website")
    public String publisher_website = "";
    @SerializedName("publisher_owner")
    public String publisher_owner = "";
    @SerializedName("privacy_policy_website")
    public String privacy_policy_website = "";
    @SerializedName("license_agreement_website")
    public String license_agreement_website = "";
    @SerializedName("stickers")
    public ArrayList<Icon> stickers;

    @SerializedName("image_data_version")
    public String image_data_version;

    @SerializedName("avoid_cache")
    public boolean avoid_cache;

    @SerializedName("animated_sticker_pack")
    public boolean animated_sticker_pack;


}
