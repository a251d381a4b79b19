/*
 * Click handler that reports a tap on a StickerPackPreviewViewHolder as SELECT at its adapter
 * position.
 */
package stickers.network.holder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import listener.ItemActionListener;
import stickers.network.util.Actions;

public final class StickerPackPreviewClickListener implements View.OnClickListener {
    /**
     * The listener given at construction, used instead of the holder's own field.
     */
    public final ItemActionListener itemClickListener;

    public final StickerPackPreviewViewHolder holder;

    public StickerPackPreviewClickListener(ItemActionListener itemClickListener, StickerPackPreviewViewHolder stickerPackPreviewViewHolder) {
        this.itemClickListener = itemClickListener;
        this.holder = stickerPackPreviewViewHolder;
    }

    public final void onClick(View view) {
        StickerPackPreviewViewHolder stickerPackPreviewViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(stickerPackPreviewViewHolder, "this$0");
        ItemActionListener itemActionListener = this.itemClickListener;
        // A null listener drops the tap. A NO_POSITION (-1) result from getAdapterPosition is
        // forwarded unchecked.
        if (itemActionListener == null) {
            return;
        }
        itemActionListener.onItemClick(stickerPackPreviewViewHolder.getAdapterPosition(), Actions.SELECT);
    }
}
