package viewholder;

import android.view.View;

import stickers.network.data.Sticker;
import stickers.network.holder.StickerPackPreviewViewHolder;
import stickers.network.util.Actions;

/**
 * A tap on the heart of a sticker of StickersAdapter, written from its callers: it goes to the
 * screen as FAV at the holder's position, and the screen flips the sticker's favourite flag,
 * stores it and redraws the row with the sticker as payload (TrendingFragment).
 */
public final class FavoriteUpdateListener implements View.OnClickListener {
    public final Sticker sticker;
    public final StickerPackPreviewViewHolder holder;

    public FavoriteUpdateListener(Sticker sticker, StickerPackPreviewViewHolder holder) {
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(holder.getBindingAdapterPosition(), Actions.FAV);
        }
    }
}
