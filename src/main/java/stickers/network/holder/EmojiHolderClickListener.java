/*
 * Click handler that reports a tap on an EmojiGridViewHolder as SELECT at its binding position. It
 * does nothing when that holder has no listener.
 */
package stickers.network.holder;

import android.view.View;

import listener.ItemActionListener;
import stickers.network.util.Actions;

public final class EmojiHolderClickListener implements View.OnClickListener {
    public final EmojiGridViewHolder emojiHolder;

    public EmojiHolderClickListener(EmojiGridViewHolder emojiGridViewHolder) {
        this.emojiHolder = emojiGridViewHolder;
    }

    public final void onClick(View view) {
        EmojiGridViewHolder emojiGridViewHolder = this.emojiHolder;
        ItemActionListener itemClickListener = emojiGridViewHolder.itemClickListener;
        if (itemClickListener != null) {
            // The position is taken at click time, so it reflects moves since binding. It can be
            // NO_POSITION (-1), which is passed on unchecked.
            itemClickListener.onItemClick(emojiGridViewHolder.getBindingAdapterPosition(), Actions.SELECT);
        }
    }
}
