/*
 * Navigation arguments that carry one required, non-null `StickerPack` under the key "pack".
 * `fromBundle` checks in order that the key exists, that `StickerPack` can be stored in a bundle,
 * and that the value is non-null, and throws for the first check that fails. Equality, hash and
 * text form all depend only on the pack.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

import stickers.network.data.StickerPack;

public final class EditPackFragmentArgs implements androidx.navigation.NavArgs {

    public final StickerPack pack;

    public EditPackFragmentArgs(StickerPack stickerPack) {
        this.pack = stickerPack;
    }

    public static final EditPackFragmentArgs fromBundle(Bundle bundle) {
        StickerPack stickerPack;
        // The bundle needs this class loader to rebuild `StickerPack` from parcelled data.
        bundle.setClassLoader(EditPackFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        // Throws `UnsupportedOperationException` when `StickerPack` is neither `Parcelable` nor
        // `Serializable`.
        if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        Object obj = bundle.get("pack");
        // A key that is present but holds null is rejected here.
        if (obj == null) {
            throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
        }
        stickerPack = (StickerPack) obj;
        return new EditPackFragmentArgs(stickerPack);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditPackFragmentArgs)) {
            return false;
        }
        // Two args instances are equal when their packs are equal by `StickerPack.equals`.
        return Objects.equals(this.pack, ((EditPackFragmentArgs) obj).pack);
    }

    @Override
    public final int hashCode() {
        // Relies on a non-null pack, which `fromBundle` guarantees.
        return this.pack.hashCode();
    }

    @Override
    public final String toString() {
        return "EditPackFragmentArgs(pack=" + this.pack + ")";
    }
}
