package app.stickers.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;

import listeners.ItemActionListener;
import stickers.network.R;
import stickers.network.data.EmojiTextModel;
import stickers.network.frg.CatsFragment;
import stickers.network.util.Actions;

/**
 * Opens emoji search for the emoji tapped in the category screen.
 */
public final class CatsEmojiClickListener implements ItemActionListener {
    public final CatsFragment fragment;

    public CatsEmojiClickListener(CatsFragment catsFragment) {
        this.fragment = catsFragment;
    }

    @Override
    public final void onItemAction(int position, Actions actions) {
        CatsFragment catsFragment = this.fragment;
        // Nothing checks position, so it must index an existing adapter item.
        EmojiTextModel emojiTextModel = catsFragment.emojisTextAdapter.getItem(position);
        emojiTextModel.getEmojiValue();
        String emojiValue = emojiTextModel.getEmojiValue();
        lj.a_2 translator = kj.a_2.a;
        translator.getClass();
        if (emojiValue != null) {
            try {
                // Passes the emoji text through the translator. Where the translator consumes
                // nothing, the current char is copied along with its low surrogate when it starts
                // a pair, so a code point is never split.
                StringWriter stringWriter = new StringWriter(emojiValue.length() * 2);
                int length = emojiValue.length();
                int index = 0;
                while (index < length) {
                    int consumed = translator.a(emojiValue, index, stringWriter);
                    if (consumed == 0) {
                        char charAt = emojiValue.charAt(index);
                        stringWriter.write(charAt);
                        index++;
                        if (Character.isHighSurrogate(charAt) && index < length) {
                            char nextChar = emojiValue.charAt(index);
                            if (Character.isLowSurrogate(nextChar)) {
                                stringWriter.write(nextChar);
                                index++;
                            }
                        }
                    } else {
                        // consumed counts code points, not chars, so index advances by charCount
                        // for each one; an emoji above U+FFFF moves it by 2.
                        for (int i = 0; i < consumed; i++) {
                            index += Character.charCount(Character.codePointAt(emojiValue, index));
                        }
                    }
                }
                // the translated text is built but not used
                stringWriter.toString();
            } catch (IOException e) {
                // The IOException from the writer is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
        t1.m_2 navController = jb.b_2.g(catsFragment);
        Bundle bundle = new Bundle();
        // The model goes into the bundle under "emoji" as Parcelable if possible, else as
        // Serializable, else this throws.
        if (Parcelable.class.isAssignableFrom(EmojiTextModel.class)) {
            bundle.putParcelable("emoji", (Parcelable) (Object) emojiTextModel);
        } else if (Serializable.class.isAssignableFrom(EmojiTextModel.class)) {
            bundle.putSerializable("emoji", emojiTextModel);
        } else {
            throw new UnsupportedOperationException(EmojiTextModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        navController.m(R.id.action_global_searchByEmojiFragment, bundle, null);
    }
}
