/*
 * Navigation arguments for a toast fragment: an int text, a string text and a duration. fromBundle
 * reads them from a Bundle. Equality, hashing and printing go field by field. text_int is
 * required, text_str defaults to "00" and duration defaults to 1500.
 */
package app.stickers.ui;

import android.os.Bundle;

public final class ToastFragmentArgs implements androidx.navigation.NavArgs {

  public final int textInt;

  public final String textStr;

  public final long duration;

  public ToastFragmentArgs(String textStr, int textInt, long duration) {
    this.textInt = textInt;
    this.textStr = textStr;
    this.duration = duration;
  }

  public static final ToastFragmentArgs fromBundle(Bundle bundle) {
    String str;
    long duration;
    // Set before reading so values in the bundle are resolved with this class's loader.
    bundle.setClassLoader(ToastFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("text_int")) {
      int textInt = bundle.getInt("text_int");
      if (bundle.containsKey("text_str")) {
        str = bundle.getString("text_str");
        // A key that is present with a null value is an error, while an absent key takes the
        // default.
        if (str == null) {
          throw new IllegalArgumentException("Argument \"text_str\" is marked as non-null but was passed a null value.");
        }
      } else {
        str = "00";
      }
      if (bundle.containsKey("duration")) {
        duration = bundle.getLong("duration");
      } else {
        duration = 1500L;
      }
      return new ToastFragmentArgs(str, textInt, duration);
    }
    throw new IllegalArgumentException("Required argument \"text_int\" is missing and does not have an android:defaultValue");
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ToastFragmentArgs)) {
      return false;
    }
    ToastFragmentArgs other = (ToastFragmentArgs) obj;
    if (this.textInt != other.textInt) {
      return false;
    }
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.textStr, other.textStr)) {
      return false;
    }
    return this.duration == other.duration;
  }

  @Override
  public final int hashCode() {
    // Uses the usual 31 multiplier with a null textStr counted as 0: textInt 2 with textStr null
    // gives (2*31+0)*31 = 1922.
    int hash = ((this.textInt * 31) + (this.textStr == null ? 0 : this.textStr.hashCode())) * 31;
    long duration = this.duration;
    // Folds the long's high and low 32 bits together as Long.hashCode does; duration 1500 adds
    // 1500, giving 3422 in the example above.
    return hash + ((int) (duration ^ (duration >>> 32)));
  }

  @Override
  public final String toString() {
    return new StringBuilder("ToastFragmentArgs(textInt=").append(this.textInt).append(", textStr=").append(this.textStr)
        .append(", duration=").append(this.duration).append(")").toString();
  }
}
