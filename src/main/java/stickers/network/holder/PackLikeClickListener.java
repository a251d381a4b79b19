package stickers.network.holder;

import android.view.View;

import stickers.network.util.Actions;

/**
 * A tap on the heart of a pack row (StickerPackDetailViewHolder2), written from its caller: it goes
 * to the screen as FAV at the holder's position once a pack is bound, as the add button's tap goes
 * as ADD_TO_WHATS (app.continuations.ActionClickListener kind 4); the screens flip the pack's
 * favourite flag on FAV.
 */
public final class PackLikeClickListener implements View.OnClickListener {
    public final StickerPackDetailViewHolder2 holder;
    public final View itemView;

    public PackLikeClickListener(StickerPackDetailViewHolder2 holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null && holder.stickerPack != null) {
            holder.listener.onItemClick(holder.getBindingAdapterPosition(), Actions.FAV);
        }
    }
}
