/*
 * Holder that keeps an ItemActionListener and attaches MultiClickListener with code 6 to the whole
 * row when it is constructed.
 */
package stickers.network.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.ItemActionListener;
import app.stickers.ui.MultiClickListener;

public final class ItemClickViewHolder extends RecyclerView.ViewHolder {

    public final ItemActionListener itemClickListener;

    public ItemClickViewHolder(View itemView, ItemActionListener onItemClickListener) {
        super(itemView);
        itemClickListener = onItemClickListener;
        itemView.setOnClickListener(new MultiClickListener(this, 6));
    }

    public static final int VIEW_TYPE = 0;
}
