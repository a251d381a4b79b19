/*
 * Holds the two navigation arguments for the add-text screen, a text style and an int, and
 * rebuilds them from a Bundle through fromBundle. fromBundle checks each key before reading it and
 * throws instead of supplying a default. equals, hashCode and toString all treat the pair as one
 * value.
 */
package app.editor;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import app.nav.BundleArgsChecker;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;
import stickers.network.maker.models.EditorTextStyle;

public final class AddTextFragmentArgs implements NavArgs {
    public final EditorTextStyle style;
    public final int position;

    public AddTextFragmentArgs(EditorTextStyle style, int position) {
        this.style = style;
        this.position = position;
    }

    public static final AddTextFragmentArgs fromBundle(Bundle bundle) {
        EditorTextStyle style;
        // A missing style key stops the call with IllegalArgumentException, and so does a missing
        // hhh key below, because neither argument has a fallback value.
        if (!BundleArgsChecker.hasArgument(bundle, "bundle", AddTextFragmentArgs.class, "edTextStyle")) {
            throw new IllegalArgumentException("Required argument \"edTextStyle\" is missing and does not have an android:defaultValue");
        } else if (!Parcelable.class.isAssignableFrom(EditorTextStyle.class) && !Serializable.class.isAssignableFrom(EditorTextStyle.class)) {
            // This check looks at the class, not the stored value, so if EditorTextStyle is
            // neither Parcelable nor Serializable it fails the same way on every call.
            throw new UnsupportedOperationException(EditorTextStyle.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        } else {
            // A key that is present but holds null gives a null style, and equals and hashCode
            // below allow for that.
            style = (EditorTextStyle) bundle.get("edTextStyle");

            if (!bundle.containsKey("hhh")) {
                throw new IllegalArgumentException("Required argument \"hhh\" is missing and does not have an android:defaultValue");
            } else {
                // The int is kept in position, but toString still prints it under the bundle key
                // name hhh.
                int blur = bundle.getInt("hhh");
                return new AddTextFragmentArgs(style, blur);
            }
        }
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AddTextFragmentArgs)) {
            return false;
        } else {
            AddTextFragmentArgs other = (AddTextFragmentArgs) object;
            if (!Intrinsics.areEqual(this.style, other.style)) {
                return false;
            } else {
                return this.position == other.position;
            }
        }
    }

    public final int hashCode() {
        EditorTextStyle style = this.style;
        int result = 0;
        int blur = this.position;
        if (style != null) {
            result = style.hashCode();
        }

        // Worked example: a style hash of 7 with position 3 gives 7 * 31 + 3 = 220. A null style
        // contributes 0, so the hash is just the position.
        return result * 31 + blur;
    }

    public final String toString() {
        return "AddTextFragmentArgs(edTextStyle=" + this.style + ", hhh=" + this.position + ")";
    }
}
