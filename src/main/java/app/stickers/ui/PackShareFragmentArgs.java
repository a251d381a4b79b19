/*
 * Holds the StickerPack navigation argument, under the key "pack", for the pack sharing screen,
 * and builds it from a Bundle in fromBundle. Whether the key is present is decided by
 * BundleArgsChecker.hasArgument. A false answer, a null value, or a StickerPack that is neither
 * Parcelable nor Serializable each end in an exception, so a returned instance always has a
 * non-null pack.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import app.nav.BundleArgsChecker;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.data.StickerPack;

public final class PackShareFragmentArgs implements androidx.navigation.NavArgs {
    public final StickerPack pack;

    public static final PackShareFragmentArgs fromBundle(Bundle bundle) {
        // Checks the bundle, sets its class loader and tests for the "pack" key.
        if (!BundleArgsChecker.hasArgument(bundle, "bundle", PackShareFragmentArgs.class, "pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(StickerPack.class)
                && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            throw new UnsupportedOperationException(StickerPack.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // This is reached only after hasArgument returned true, so a null here means the key held
        // null.
        StickerPack sticker = (StickerPack) bundle.get("pack");
        if (sticker == null) {
            throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
        }
        return new PackShareFragmentArgs(sticker);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PackShareFragmentArgs)) {
            return false;
        }
        PackShareFragmentArgs packShareFragmentArgs = (PackShareFragmentArgs) other;
        // Packs are compared with equals, so two args match when their packs are equal, not only
        // when they are the same object.
        return Intrinsics.areEqual(this.pack, packShareFragmentArgs.pack);
    }

    @Override
    public final int hashCode() {
        // pack is dereferenced, so an instance built directly with a null pack throws here.
        return this.pack.hashCode();
    }

    @Override
    public final String toString() {
        return "PackShareFragmentArgs(pack=" + this.pack + ')';
    }

    public PackShareFragmentArgs(StickerPack pack) {
        this.pack = pack;
    }
}
