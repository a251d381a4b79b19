/*
 * Holder for one emoji cell with its listener and the emoji_value TextView. EmojiGridClickListener
 * reads the listener from here at tap time, and this class attaches no click handler.
 */
package stickers.network.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.ItemActionListener;
import stickers.network.R;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final ItemActionListener itemClickListener;
    public final TextView emojiText;

    public EmojiViewHolder(View view, ItemActionListener itemActionListener) {
        super(view);
        this.itemClickListener = itemActionListener;
        TextView emojiTextView = (TextView) view.findViewById(R.id.emoji_value);
        this.emojiText = emojiTextView;
    }
}
