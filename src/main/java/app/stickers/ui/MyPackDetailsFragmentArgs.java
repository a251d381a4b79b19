/*
 * Holds the arguments of a pack details destination and converts them to and from a Bundle.
 * fromBundle requires "pack" and gives the other four fields defaults when their keys are missing.
 * toBundle writes all five keys, the same ones fromBundle reads. equals and hashCode cover every
 * field.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import stickers.network.data.StickerPack;
import stickers.network.util.Actions;

public final class MyPackDetailsFragmentArgs implements androidx.navigation.NavArgs {

    public final Actions action;
    public final boolean addToWA;
    public final boolean animateFirstItem;
    public final int newItems;

    /**
     * Non-null whenever fromBundle builds the object; hashCode dereferences it, and action too.
     */
    public final StickerPack pack;

    public MyPackDetailsFragmentArgs(StickerPack stickerPack, boolean animateFirstItem, int newItems, Actions actions, boolean addToWA) {
        this.pack = stickerPack;
        this.animateFirstItem = animateFirstItem;
        this.newItems = newItems;
        this.action = actions;
        this.addToWA = addToWA;
    }

    public static final MyPackDetailsFragmentArgs fromBundle(Bundle bundle) {
        StickerPack stickerPack;
        // Sets the bundle's class loader to this class's loader before values are read from it.
        bundle.setClassLoader(MyPackDetailsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("pack")) {
            throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
        }
        // The exception only fires if StickerPack implements neither interface; either one lets
        // get return the stored value.
        if (Parcelable.class.isAssignableFrom(StickerPack.class) || Serializable.class.isAssignableFrom(StickerPack.class)) {
            StickerPack packValue = (StickerPack) bundle.get("pack");
            // A key that is present but holds null is an error; it does not fall back to a
            // default.
            if (packValue == null) {
                throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
            }
            stickerPack = packValue;
        } else {
            throw new UnsupportedOperationException(StickerPack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Missing optional keys take defaults: animateFirstItem is false and newItems is 0.
        boolean animateFirstItem = bundle.containsKey("animateFirstItem") ? bundle.getBoolean("animateFirstItem") : false;
        int newItems = bundle.containsKey("newItems") ? bundle.getInt("newItems") : 0;
        // SELECT is the default; a present "action" key must hold a non-null Actions value.
        Actions actions = Actions.SELECT;
        if (bundle.containsKey("action")) {
            if (!Parcelable.class.isAssignableFrom(Actions.class) && !Serializable.class.isAssignableFrom(Actions.class)) {
                throw new UnsupportedOperationException(Actions.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            actions = (Actions) bundle.get("action");
            if (actions == null) {
                throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            }
        }
        // addToWA defaults to false when its key is absent.
        return new MyPackDetailsFragmentArgs(stickerPack, animateFirstItem, newItems, actions, bundle.containsKey("addToWA") ? bundle.getBoolean("addToWA") : false);
    }

    /** The arguments as a bundle under the keys fromBundle reads. */
    public final Bundle toBundle() {
        Bundle result = new Bundle();
        // putSerializable compiles only because StickerPack is Serializable, and Actions, being an
        // enum, is Serializable too; fromBundle reads both back with get.
        result.putSerializable("pack", this.pack);
        result.putBoolean("animateFirstItem", this.animateFirstItem);
        result.putInt("newItems", this.newItems);
        result.putSerializable("action", this.action);
        result.putBoolean("addToWA", this.addToWA);
        return result;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyPackDetailsFragmentArgs)) {
            return false;
        }
        MyPackDetailsFragmentArgs myPackDetailsFragmentArgs = (MyPackDetailsFragmentArgs) other;
        // action is compared with != because each enum constant is a single instance.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pack, myPackDetailsFragmentArgs.pack) || this.animateFirstItem != myPackDetailsFragmentArgs.animateFirstItem || this.newItems != myPackDetailsFragmentArgs.newItems || this.action != myPackDetailsFragmentArgs.action || this.addToWA != myPackDetailsFragmentArgs.addToWA) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields in the order pack, animateFirstItem, newItems, action, addToWA,
        // multiplying by 31 at each step, with each boolean counting as 1 or 0. For example, a
        // pack hash of 1 with all other parts 0 gives 923521.
        int hashCode = this.pack.hashCode() * 31;
        int animateFirstItemHash = this.animateFirstItem ? 1 : 0;
        int hashCode2 = (this.action.hashCode() + ((hashCode + animateFirstItemHash) * 31 + this.newItems) * 31) * 31;
        int addToWAHash = this.addToWA ? 1 : 0;
        return hashCode2 + addToWAHash;
    }

    public final String toString() {
        return "MyPackDetailsFragmentArgs(pack=" + this.pack + ", animateFirstItem=" + this.animateFirstItem + ", newItems=" + this.newItems + ", action=" + this.action + ", addToWA=" + this.addToWA + ")";
    }
}
