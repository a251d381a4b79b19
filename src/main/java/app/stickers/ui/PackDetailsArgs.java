/*
 * Navigation argument holder carrying one required StickerPack under the key "pack". fromBundle
 * checks the Bundle in three steps and throws on the first failure: the key must be present,
 * StickerPack must be Parcelable or Serializable, and the stored value must be non-null. Equality
 * and hashing depend only on the pack.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import app.nav.BundleArgsChecker;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;
import stickers.network.data.StickerPack;

public final class PackDetailsArgs implements NavArgs {
    public final StickerPack pack;

    public static final PackDetailsArgs fromBundle(Bundle bundle) {
        // A Bundle without the key fails here, before any type check runs.
        if (!BundleArgsChecker.hasArgument(bundle, "bundle", PackDetailsArgs.class, "pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(StickerPack.class) && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            throw new UnsupportedOperationException(StickerPack.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // Bundle.get returns the raw object, so a value of another type under the key fails with
        // ClassCastException on this cast.
        StickerPack stickerPack = (StickerPack) bundle.get("pack");
        if (stickerPack == null) {
            throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
        }
        return new PackDetailsArgs(stickerPack);
    }

    public PackDetailsArgs(StickerPack stickerPack) {
        this.pack = stickerPack;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PackDetailsArgs)) {
            return false;
        }
        PackDetailsArgs other = (PackDetailsArgs) obj;
        if (!Intrinsics.areEqual(this.pack, other.pack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals, which compares only pack, so equal argument objects give equal hashes.
        return this.pack.hashCode();
    }

    @Override
    public final String toString() {
        return "PackDetailsFragmentArgs(pack=" + this.pack + ")";
    }
}
