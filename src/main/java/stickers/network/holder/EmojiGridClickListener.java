/*
 * Click handler that reports a tap on an EmojiViewHolder as SELECT at its current binding
 * position.
 */
package stickers.network.holder;

import android.view.View;

import listener.ItemActionListener;
import stickers.network.util.Actions;

public final class EmojiGridClickListener implements View.OnClickListener {
    public final EmojiViewHolder emojiGridHolder;

    public EmojiGridClickListener(EmojiViewHolder emojiViewHolder) {
        this.emojiGridHolder = emojiViewHolder;
    }

    public final void onClick(View view) {
        EmojiViewHolder emojiViewHolder = this.emojiGridHolder;
        // The listener is read from the holder at click time. A holder built with a null listener
        // makes taps do nothing.
        ItemActionListener itemClickListener = emojiViewHolder.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(emojiViewHolder.getBindingAdapterPosition(), Actions.SELECT);
        }
    }
}
