/*
 * Navigation arguments that carry a Sticker under "st" and its StickerPack under "pack"; both are
 * required and non-null. fromBundle checks st first: the key must be present, the type must be
 * Parcelable or Serializable, and the value must be non-null. It then runs the same three checks
 * for pack and throws on the first one that fails. equals, hashCode and toString use both fields.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;

public final class StickerDetailsArgs2 implements androidx.navigation.NavArgs {
    public final Sticker sticker;
    public final StickerPack pack;

    /** The fragment reads the sticker under its navigation argument name, "st". */
    public final Sticker getSt() {
        return sticker;
    }

    /**
     * The constructor stores the values as given; only fromBundle rejects nulls.
     */
    public StickerDetailsArgs2(Sticker sticker, StickerPack pack) {
        this.sticker = sticker;
        this.pack = pack;
    }

    public static final StickerDetailsArgs2 fromBundle(Bundle bundle) {
        // The class loader is set before bundle.get so the stored Sticker and StickerPack objects
        // can be rebuilt with the app's classes.
        bundle.setClassLoader(StickerDetailsArgs2.class.getClassLoader());
        if (!bundle.containsKey("st")) {
            throw new IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(Sticker.class) && !Serializable.class.isAssignableFrom(Sticker.class)) {
            throw new UnsupportedOperationException(Sticker.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            // Casting the result of bundle.get throws ClassCastException if "st" holds an object
            // of another type.
            Sticker sticker = (Sticker) bundle.get("st");
            if (sticker == null) {
                throw new IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.");
            } else if (!bundle.containsKey("pack")) {
                throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
            } else if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
                throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            } else {
                StickerPack pack = (StickerPack) bundle.get("pack");
                if (pack != null) {
                    return new StickerDetailsArgs2(sticker, pack);
                }
                throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StickerDetailsArgs2)) {
            return false;
        }
        StickerDetailsArgs2 stickerDetailsArgs2 = (StickerDetailsArgs2) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sticker, stickerDetailsArgs2.sticker)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(pack, stickerDetailsArgs2.pack);
    }

    @Override
    public final int hashCode() {
        // Example with sticker hash 10 and pack hash 5: 10*31 + 5 = 315.
        return pack.hashCode() + (sticker.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The printed name is MyStickerDetailsFragmentArgs, not this class's name.
        return "MyStickerDetailsFragmentArgs(st=" + sticker + ", pack=" + pack + ")";
    }
}
