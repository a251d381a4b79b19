/*
 * Wraps the single StickerPack navigation argument, stored under the key "pack", for the screen
 * that downloads a user's own pack. fromBundle throws IllegalArgumentException when the key is
 * absent or maps to null, so any instance it returns holds a non-null pack. equals and hashCode
 * delegate to that pack.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import stickers.network.data.StickerPack;

public final class DownloadMyPackFragmentArgs implements androidx.navigation.NavArgs {
    public final StickerPack pack;

    public static final DownloadMyPackFragmentArgs fromBundle(Bundle bundle) {
        // Checks the bundle, sets its class loader and tests for the "pack" key.
        bundle.setClassLoader(DownloadMyPackFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        // Fails with UnsupportedOperationException, before any value is read, only if StickerPack
        // is neither Parcelable nor Serializable.
        if (!Parcelable.class.isAssignableFrom(StickerPack.class)
                && !Serializable.class.isAssignableFrom(StickerPack.class)) {
            throw new UnsupportedOperationException(StickerPack.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // This line is reached only when the key exists, so a null here means that null was stored
        // under "pack".
        StickerPack sticker = (StickerPack) bundle.get("pack");
        if (sticker == null) {
            throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
        }
        return new DownloadMyPackFragmentArgs(sticker);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadMyPackFragmentArgs)) {
            return false;
        }
        DownloadMyPackFragmentArgs downloadMyPackFragmentArgs = (DownloadMyPackFragmentArgs) other;
        // Packs are compared with equals, so two args with equal but distinct packs count as
        // equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.pack, downloadMyPackFragmentArgs.pack);
    }

    @Override
    public final int hashCode() {
        // pack is dereferenced, so an instance built directly with a null pack throws here.
        return this.pack.hashCode();
    }

    @Override
    public final String toString() {
        return "DownloadMyPackFragmentArgs(pack=" + this.pack + ')';
    }

    public DownloadMyPackFragmentArgs(StickerPack pack) {
        this.pack = pack;
    }
}
