/*
 * Handles a click on an emoji in CatsFragment's emoji list. It reads the clicked EmojiTextModel
 * from the fragment's adapter and runs its emoji value through the Apache Commons Text Java
 * escaper. It then navigates to the search-by-emoji destination with the model stored in a Bundle
 * under "emoji". While escaping, the loop copies any characters the translator leaves alone and
 * keeps surrogate pairs together.
 */
package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import listener.ItemActionListener;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;
import stickers.network.R;
import stickers.network.data.EmojiTextModel;
import stickers.network.frg.CatsFragment;
import stickers.network.util.Actions;

public final class CatsEmojiClickListener implements ItemActionListener {
    /**
     * The fragment whose adapter and navigation controller every click uses.
     */
    public final CatsFragment fragment;

    public CatsEmojiClickListener(CatsFragment catsFragment) {
        this.fragment = catsFragment;
    }

    @Override
    public final void onItemClick(int position, Actions actions) {
        CatsFragment catsFragment = this.fragment;
        // The position goes straight to the adapter, so it must index an existing item.
        EmojiTextModel emojiTextModel = catsFragment.emojisTextAdapter.getItem(position);
        emojiTextModel.getEmojiValue();
        String emojiValue = emojiTextModel.getEmojiValue();
        CharSequenceTranslator translator = StringEscapeUtils.ESCAPE_JAVA;
        translator.getClass();
        // A null emoji value skips the escaping step, but navigation still happens.
        if (emojiValue != null) {
            try {
                // The buffer starts at twice the input length because escaping can only lengthen
                // the text.
                StringWriter stringWriter = new StringWriter(emojiValue.length() * 2);
                int length = emojiValue.length();
                int index = 0;
                while (index < length) {
                    // translate returns how many code points it consumed at index; zero means it
                    // wrote nothing, so the character is copied by hand.
                    int consumed = translator.translate(emojiValue, index, stringWriter);
                    if (consumed == 0) {
                        char charAt = emojiValue.charAt(index);
                        stringWriter.write(charAt);
                        index++;
                        // A high surrogate followed by a low one is copied as a pair, so a
                        // character outside the Basic Multilingual Plane is never split. A lone
                        // high surrogate is copied alone.
                        if (Character.isHighSurrogate(charAt) && index < length) {
                            char nextChar = emojiValue.charAt(index);
                            if (Character.isLowSurrogate(nextChar)) {
                                stringWriter.write(nextChar);
                                index++;
                            }
                        }
                    } else {
                        for (int i = 0; i < consumed; i++) {
                            // consumed counts code points, not chars, so each step moves index by
                            // one or two chars; one consumed U+1F600 moves index by 2.
                            index += Character.charCount(Character.codePointAt(emojiValue, index));
                        }
                    }
                }
                // the translated text is built but not used
                stringWriter.toString();
            } catch (IOException e) {
                // translate declares IOException, so it is rethrown unchecked, which ends the
                // click before navigation.
                throw new RuntimeException(e);
            }
        }
        NavController navController = NavHostFragment.findNavController(catsFragment);
        Bundle bundle = new Bundle();
        // What EmojiTextModel implements decides how it is stored: Parcelable is tried first, then
        // Serializable. If it implements neither, the click throws instead of navigating.
        if (Parcelable.class.isAssignableFrom(EmojiTextModel.class)) {
            bundle.putParcelable("emoji", (Parcelable) (Object) emojiTextModel);
        } else if (Serializable.class.isAssignableFrom(EmojiTextModel.class)) {
            bundle.putSerializable("emoji", emojiTextModel);
        } else {
            throw new UnsupportedOperationException(EmojiTextModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // With null NavOptions, the action's own options apply.
        navController.navigate(R.id.action_global_searchByEmojiFragment, bundle, null);
    }
}
