/*
 * Carries a text style and an int between screens as navigation arguments. fromBundle validates
 * and reads both, and equals, hashCode and toString compare, hash and print the two fields
 * together.
 */
package app.editor;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import app.nav.BundleArgsChecker;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;
import stickers.network.maker.models.EditorTextStyle;

public final class TextStyleFragmentArgs implements NavArgs {
  public final EditorTextStyle style;
  public final int position;

  public TextStyleFragmentArgs(EditorTextStyle style, int position) {
    this.style = style;
    this.position = position;
  }

  public static final TextStyleFragmentArgs fromBundle(Bundle bundle) {
    EditorTextStyle style;
    // Checks run in a fixed order: style presence, then the class-level type check, then hhh
    // presence. A bundle missing both keys therefore reports only the style key.
    if (!BundleArgsChecker.hasArgument(
        bundle, "bundle", TextStyleFragmentArgs.class, "edTextStyle"))
      throw new IllegalArgumentException(
          "Required argument \"edTextStyle\" is missing and does not have an android:defaultValue");
    if (!Parcelable.class.isAssignableFrom(EditorTextStyle.class)
        && !Serializable.class.isAssignableFrom(EditorTextStyle.class))
      throw new UnsupportedOperationException(
          EditorTextStyle.class.getName()
              .concat(" must implement Parcelable or Serializable or must be an Enum."));
    // bundle.get is untyped, so a value of another type stored under this key fails here with
    // ClassCastException.
    style = (EditorTextStyle) bundle.get("edTextStyle");
    if (!bundle.containsKey("hhh"))
      throw new IllegalArgumentException(
          "Required argument \"hhh\" is missing and does not have an android:defaultValue");
    // containsKey has already passed, but if hhh holds a non-int value, Android's getInt returns 0
    // instead of throwing.
    return new TextStyleFragmentArgs(style, bundle.getInt("hhh"));
  }

  public final boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof TextStyleFragmentArgs)) return false;
    TextStyleFragmentArgs other = (TextStyleFragmentArgs) object;
    if (!Intrinsics.areEqual(this.style, other.style)) return false;
    return this.position == other.position;
  }

  public final int hashCode() {
    EditorTextStyle style = this.style;
    int i = 0;
    int i2 = this.position;
    if (style != null) i = style.hashCode();
    // Example: a null style with position 4 hashes to 0 * 31 + 4 = 4, the same as any other args
    // with a null style and position 4, which matches equals.
    return (i * 31) + i2;
  }

  public final String toString() {
    return "TextStyleFragmentArgs(edTextStyle=" + this.style + ", hhh=" + this.position + ")";
  }
}
