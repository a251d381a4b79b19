/*
 * Navigation arguments for the emoji search screen, holding one required EmojiTextModel.
 * fromBundle throws IllegalArgumentException when "emoji" is missing or null, because there is no
 * default. Equality and hashing come from the model.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import stickers.network.data.EmojiTextModel;

public final class SearchByEmojiFragmentArgs implements NavArgs {
    public final EmojiTextModel emoji;

    public SearchByEmojiFragmentArgs(EmojiTextModel emoji) {
        this.emoji = emoji;
    }

    public static final SearchByEmojiFragmentArgs fromBundle(Bundle bundle) {
        EmojiTextModel emojiTextModel;
        bundle.setClassLoader(SearchByEmojiFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("emoji")) {
            throw new IllegalArgumentException("Required argument \"emoji\" is missing and does not have an android:defaultValue");
        }
        // If EmojiTextModel were neither Parcelable nor Serializable, the read stops here with
        // UnsupportedOperationException before the value is touched.
        if (!Parcelable.class.isAssignableFrom(EmojiTextModel.class) && !Serializable.class.isAssignableFrom(EmojiTextModel.class)) {
            throw new UnsupportedOperationException(EmojiTextModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // bundle.get is untyped, so this cast throws ClassCastException if another type is stored
        // under "emoji".
        emojiTextModel = (EmojiTextModel) bundle.get("emoji");
        if (emojiTextModel == null) {
            throw new IllegalArgumentException("Argument \"emoji\" is marked as non-null but was passed a null value.");
        }
        return new SearchByEmojiFragmentArgs(emojiTextModel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchByEmojiFragmentArgs) || !Intrinsics.areEqual(this.emoji, ((SearchByEmojiFragmentArgs) obj).emoji)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash equals the model's hash, so args holding equal models hash alike.
        return this.emoji.hashCode();
    }

    @Override
    public String toString() {
        return "SearchByEmojiFragmentArgs(emoji=" + this.emoji + ")";
    }
}
