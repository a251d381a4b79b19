/*
 * A pack entry read by Gson from JSON and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order: pack, pack_desc,
 * pack_label, tray_image_file, root_url, size, then all_decorations. This order differs from the
 * declaration order. CREATOR builds instances through that constructor.
 */
package stickers.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.core.Item;

public class StickersPacks implements Parcelable, Item {
    @SerializedName("pack")
    public String pack;
    @SerializedName("tray_image_file")
    public String tray_image_file;
    @SerializedName("root_url")
    public String root_url;
    @SerializedName("size")
    public String size;
    @SerializedName("pack_desc")
    public String pack_desc;
    @SerializedName("pack_label")
    public String pack_label;
    /**
     * Has no annotation, so Gson reads it from a key named all_decorations.
     */
    public ArrayList<String> all_decorations;

    /**
     * Gives Gson and other callers a no-argument constructor beside the Parcel one.
     */
    public StickersPacks() {
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    public StickersPacks(Parcel in) {
        pack = in.readString();
        pack_desc = in.readString();
        pack_label = in.readString();
        tray_image_file = in.readString();
        root_url = in.readString();
        size = in.readString();
        // These reads must mirror writeToParcel exactly; swapping two readString calls would put
        // values into the wrong fields without any error.
        all_decorations = in.createStringArrayList();
    }

    public static final Creator<StickersPacks> CREATOR = new Creator<StickersPacks>() {
        @Override
        public StickersPacks createFromParcel(Parcel in) {
            return new StickersPacks(in);
        }

        @Override
        public StickersPacks[] newArray(int size) {
            return new StickersPacks[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pack);
        dest.writeString(pack_desc);
        dest.writeString(pack_label);
        dest.writeString(tray_image_file);
        dest.writeString(root_url);
        dest.writeString(size);
        dest.writeStringList(all_decorations);
    }
}
