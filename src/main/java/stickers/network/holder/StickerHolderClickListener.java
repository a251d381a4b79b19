/*
 * Click handler that reports a tap on a StickerImageViewHolder as SELECT at its adapter position.
 */
package stickers.network.holder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import listener.ItemActionListener;
import stickers.network.util.Actions;

public final class StickerHolderClickListener implements View.OnClickListener {
    /**
     * This is its own listener reference, passed in by the holder's constructor, not read back
     * from the holder.
     */
    public final ItemActionListener itemClickListener;

    public final StickerImageViewHolder holder;

    public StickerHolderClickListener(ItemActionListener itemClickListener, StickerImageViewHolder stickerImageViewHolder) {
        this.itemClickListener = itemClickListener;
        this.holder = stickerImageViewHolder;
    }

    public final void onClick(View view) {
        StickerImageViewHolder stickerImageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(stickerImageViewHolder, "this$0");
        ItemActionListener itemActionListener = this.itemClickListener;
        // With no listener the tap is dropped. The position from getAdapterPosition can be
        // NO_POSITION (-1) and is forwarded as is.
        if (itemActionListener == null) {
            return;
        }
        itemActionListener.onItemClick(stickerImageViewHolder.getAdapterPosition(), Actions.SELECT);
    }
}
