/*
 * Carries the two navigation arguments of the copy/move sticker screen: a Sticker under the key
 * "st" and an Actions value under "action". fromBundle reads them and throws on the first one that
 * is missing or null, so an instance it returns always has both fields non-null. equals, hashCode
 * and toString then treat the pair as a value.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import stickers.network.data.Sticker;
import stickers.network.util.Actions;

public final class CopyMoveStickerFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * equals compares this field with ==, so two args match only when they hold the same Actions
     * instance.
     */
    public final Actions action;
    public final Sticker sticker;

    public static final CopyMoveStickerFragmentArgs fromBundle(Bundle bundle) {
        // Checks the bundle, sets its class loader and tests for the "st" key.
        bundle.setClassLoader(CopyMoveStickerFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("st")) {
            throw new IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue");
        }
        // This check runs before the key is read: if Sticker were neither Parcelable nor
        // Serializable, the call fails with UnsupportedOperationException.
        if (!Parcelable.class.isAssignableFrom(Sticker.class) && !Serializable.class.isAssignableFrom(Sticker.class)) {
            throw new UnsupportedOperationException(Sticker.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // The key was confirmed above, so a null here means that null was stored under "st".
        Sticker sticker = (Sticker) bundle.get("st");
        if (sticker == null) {
            throw new IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.");
        }
        // "action" is checked only after the sticker passes, so a Bundle that lacks both keys
        // reports the "st" error.
        if (!bundle.containsKey("action")) {
            throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(Actions.class) && !Serializable.class.isAssignableFrom(Actions.class)) {
            throw new UnsupportedOperationException(Actions.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        Actions actions = (Actions) bundle.get("action");
        if (actions == null) {
            throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
        }
        return new CopyMoveStickerFragmentArgs(sticker, actions);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CopyMoveStickerFragmentArgs)) {
            return false;
        }
        CopyMoveStickerFragmentArgs copyMoveStickerFragmentArgs = (CopyMoveStickerFragmentArgs) other;
        // areEqual compares the stickers with equals and treats two nulls as equal; the actions
        // must be the same instance.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.sticker, copyMoveStickerFragmentArgs.sticker) && this.action == copyMoveStickerFragmentArgs.action;
    }

    @Override
    public final int hashCode() {
        int stickerHash = this.sticker.hashCode();
        // Standard 31-multiplier combination: a sticker hash of 2 and an action hash of 5 give
        // 2*31+5 = 67. Both fields are dereferenced, so an instance built directly with a null
        // field throws here.
        int result = (stickerHash * 31) + this.action.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "CopyMoveStickerFragmentArgs(st=" + this.sticker + ", action=" + this.action + ')';
    }

    public CopyMoveStickerFragmentArgs(Sticker sticker, Actions action) {
        this.sticker = sticker;
        this.action = action;
    }
}
