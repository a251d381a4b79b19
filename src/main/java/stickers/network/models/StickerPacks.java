/*
 * One pack entry in the JSON pack file, with its identifier, name, publisher details, tray image,
 * image data version, cache flag and list of Icon stickers.
 */
package stickers.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StickerPacks {
    @SerializedName("identifier")
    public String identifier;
    /**
     * Gson runs these initializers through the implicit no-argument constructor, so the defaults
     * stay when the JSON omits a key.
     */
    @SerializedName("publisher")
    public String publisher="Demo Publisher";
    @SerializedName("name")
    public String name;
    @SerializedName("publisher_email")
    public String publisher_email ="";
    @SerializedName("publisher_website")
    public String publisher_website="";
    @SerializedName("privacy_policy_website")
    public String privacy_policy_website="";
    @SerializedName("license_agreement_website")
    public String license_agreement_website="";
    @SerializedName("image_data_version")
    public String image_data_version;
    @SerializedName("avoid_cache")
    public boolean avoid_cache;
    @SerializedName("tray_image_file")
    public String tray_image_file;
    @SerializedName("stickers")
    public ArrayList<Icon> stickers;
}
