/*
 * Navigation arguments for a picker screen, read from a Bundle: action and pickerAction are
 * required and non-null, while pack is optional and may be null. fromBundle() checks each key,
 * casts the stored values and builds the immutable holder, while equals(), hashCode() and
 * toString() give it value semantics over the three fields.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import stickers.network.data.StickerPack;
import stickers.network.util.Actions;
import stickers.network.util.PickerActions;

public final class PickerActionFragmentArgs implements androidx.navigation.NavArgs {
    public final Actions action;
    public final StickerPack pack;
    public final PickerActions pickerAction;

    public static final PickerActionFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader first lets the bundle unmarshal the app's own Parcelable or
        // Serializable classes when values are read below.
        bundle.setClassLoader(PickerActionFragmentArgs.class.getClassLoader());
        // A missing action key and an action key holding null both end in
        // IllegalArgumentException, with different messages.
        if (!bundle.containsKey("action")) {
            throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
        }
        // This guard only rejects a type that is neither Parcelable nor Serializable; it depends
        // on the class, not on the bundle's contents.
        if (!Parcelable.class.isAssignableFrom(Actions.class) && !Serializable.class.isAssignableFrom(Actions.class)) {
            throw new UnsupportedOperationException(Actions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Bundle.get() returns the raw value, so a value of another type fails this cast with
        // ClassCastException.
        Actions action = (Actions) bundle.get("action");
        if (action == null) {
            throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
        }
        if (!bundle.containsKey("pickerAction")) {
            throw new IllegalArgumentException("Required argument \"pickerAction\" is missing and does not have an android:defaultValue");
        }
        if (!Parcelable.class.isAssignableFrom(PickerActions.class)
                && !Serializable.class.isAssignableFrom(PickerActions.class)) {
            throw new UnsupportedOperationException(PickerActions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        PickerActions pickerAction = (PickerActions) bundle.get("pickerAction");
        if (pickerAction == null) {
            throw new IllegalArgumentException("Argument \"pickerAction\" is marked as non-null but was passed a null value.");
        }
        StickerPack pack;
        // Unlike the other two, pack has no required check: an absent key and a key holding null
        // both yield a null pack.
        if (bundle.containsKey("pack")) {
            if (!Parcelable.class.isAssignableFrom(StickerPack.class)
                    && !Serializable.class.isAssignableFrom(StickerPack.class)) {
                throw new UnsupportedOperationException(StickerPack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            pack = (StickerPack) bundle.get("pack");
        } else {
            pack = null;
        }
        return new PickerActionFragmentArgs(action, pickerAction, pack);
    }

    public PickerActionFragmentArgs(Actions action, PickerActions pickerAction, StickerPack pack) {
        this.action = action;
        this.pickerAction = pickerAction;
        this.pack = pack;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickerActionFragmentArgs)) {
            return false;
        }
        PickerActionFragmentArgs that = (PickerActionFragmentArgs) other;
        // action and pickerAction are compared by reference, while pack, which may be null, goes
        // through a null-tolerant equality.
        if (action != that.action) {
            return false;
        }
        if (pickerAction != that.pickerAction) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(pack, that.pack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (action*31 + pickerAction)*31 + pack, with 0 for a null pack;
        // hashes 3 and 5 with no pack give (93 + 5) * 31 = 3038.
        int result = action.hashCode() * 31;
        int result2 = (pickerAction.hashCode() + result) * 31;
        StickerPack pack = this.pack;
        return result2 + (pack == null ? 0 : pack.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PickerActionFragmentArgs(action=");
        sb.append(action);
        sb.append(", pickerAction=");
        sb.append(pickerAction);
        sb.append(", pack=");
        sb.append(pack);
        sb.append(')');
        return sb.toString();
    }
}
