/*
 * Navigation argument holder for a single required StickerPack. fromBundle reads it from a Bundle
 * and rejects a missing or null value. equals and hashCode both depend only on the pack, so two
 * holders for equal packs compare equal.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import stickers.network.data.StickerPack;

public final class ModalBottomSheetArgs implements NavArgs {
   public final StickerPack pack;

   public ModalBottomSheetArgs(StickerPack pack) {
      this.pack = pack;
   }

   public static final ModalBottomSheetArgs fromBundle(Bundle bundle) {
      // The class loader must be set before reading so that a Parcelable or Serializable
      // StickerPack in the bundle can be rebuilt.
      bundle.setClassLoader(ModalBottomSheetArgs.class.getClassLoader());
      if (!bundle.containsKey("pack")) {
         // The key must be present, because this argument has no default value to fall back on.
         throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
      }
      if (!Parcelable.class.isAssignableFrom(StickerPack.class)
            && !Serializable.class.isAssignableFrom(StickerPack.class)) {
         throw new UnsupportedOperationException(StickerPack.class.getName()
               .concat(" must implement Parcelable or Serializable or must be an Enum."));
      }
      StickerPack pack = (StickerPack) bundle.get("pack");
      // A key that is present but maps to null is also rejected, so any instance built here holds
      // a non-null pack.
      if (pack == null) {
         throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
      }
      return new ModalBottomSheetArgs(pack);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ModalBottomSheetArgs)) {
         return false;
      } else {
         ModalBottomSheetArgs args = (ModalBottomSheetArgs) other;
         return Intrinsics.areEqual(this.pack, args.pack);
      }
   }

   @Override
   public final int hashCode() {
      // The pack is not null-checked here. An instance made through the constructor with a null
      // pack throws NullPointerException, while equals handles null through Intrinsics.areEqual.
      return this.pack.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // The label printed here is ModalBottomSheetDialogFragmentArgs, which differs from this
      // class's name.
      builder.append("ModalBottomSheetDialogFragmentArgs(pack=");
      builder.append(this.pack);
      builder.append(')');
      return builder.toString();
   }
}
