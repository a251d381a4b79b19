/*
 * Holds the one required StickerPack argument for a navigation destination and rebuilds it from a
 * Bundle. fromBundle checks, in order, that the key is present, that the type can be stored, and
 * that the value is non-null, and it throws before constructing if any check fails; equality and
 * hash depend on the pack alone.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import stickers.network.data.StickerPack;

public final class AddToWhatsAppFragmentArgs implements NavArgs
{
    public final StickerPack pack;

    public static final AddToWhatsAppFragmentArgs fromBundle(Bundle bundle)
    {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // The Bundle must use this class's loader before get(), so that a parcelled StickerPack
        // can be read back; without it, unmarshalling may fail to find the class.
        bundle.setClassLoader(AddToWhatsAppFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("pack"))
        {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        // StickerPack is a fixed class, so this check passes or fails the same way on every call.
        if (!Parcelable.class.isAssignableFrom(StickerPack.class)
                && !Serializable.class.isAssignableFrom(StickerPack.class))
        {
            throw new UnsupportedOperationException(StickerPack.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A present key holding null reaches the null check below and throws; a value of another
        // type throws ClassCastException here.
        StickerPack pack = (StickerPack) bundle.get("pack");
        if (pack == null)
        {
            throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
        }
        return new AddToWhatsAppFragmentArgs(pack);
    }

    public AddToWhatsAppFragmentArgs(StickerPack pack)
    {
        this.pack = pack;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof AddToWhatsAppFragmentArgs)) return false;
        AddToWhatsAppFragmentArgs that = (AddToWhatsAppFragmentArgs) other;
        // Two args are equal when their packs are equal; areEqual also handles null packs.
        return Intrinsics.areEqual(this.pack, that.pack);
    }

    @Override public int hashCode() { return this.pack.hashCode(); }

    @Override
    public String toString() { return "AddToWhatsAppFragmentArgs(pack=" + this.pack + ")"; }
}
