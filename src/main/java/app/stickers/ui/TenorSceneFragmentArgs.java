package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import stickers.network.data.TenorMediaContainer;

/**
 * Navigation arguments. The TenorMediaContainer is required and is stored under the key "st".
 */
public final class TenorSceneFragmentArgs implements NavArgs {

    public final TenorMediaContainer container;

    public static TenorSceneFragmentArgs fromBundle(Bundle bundle) {
        TenorMediaContainer container;

        // The class loader must be set before get, so the container class can be resolved when the
        // bundle is unparcelled.
        bundle.setClassLoader(TenorSceneFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("st")) {
            // If the container type is neither Parcelable nor Serializable, no read is attempted
            // at all.
            if (Parcelable.class.isAssignableFrom(TenorMediaContainer.class) || Serializable.class.isAssignableFrom(TenorMediaContainer.class)) {
                container = (TenorMediaContainer) bundle.get("st");
                if (container == null) {
                    throw new IllegalArgumentException("Argument \"st\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(TenorMediaContainer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The key has no default, so the absence of "st" is an error rather than null.
            throw new IllegalArgumentException("Required argument \"st\" is missing and does not have an android:defaultValue");
        }

        return new TenorSceneFragmentArgs(container);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TenorSceneFragmentArgs)) {
            return false;
        }
        TenorSceneFragmentArgs args = (TenorSceneFragmentArgs) object;
        // Two instances are equal when their containers are equal or both are null.
        if (this.container != null) {
            return this.container.equals(args.container);
        }
        if (args.container == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Throws NullPointerException when container is null. Only the public constructor can
        // produce that, because fromBundle rejects null.
        return this.container.hashCode();
    }

    public String toString() {
        return "TenorSceneFragmentArgs(st=" + this.container + ")";
    }

    public TenorSceneFragmentArgs(TenorMediaContainer container) {

        this.container = container;
    }
}
