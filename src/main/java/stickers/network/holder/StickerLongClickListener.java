/*
 * Long-press handler that reports a StickerPreviewViewHolder as LONG_SELECT at its adapter
 * position, reading the holder's listener at press time.
 */
package stickers.network.holder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import listener.ItemActionListener;
import stickers.network.util.Actions;

public final class StickerLongClickListener implements View.OnLongClickListener {
    public final StickerPreviewViewHolder holder;

    public StickerLongClickListener(StickerPreviewViewHolder stickerPreviewViewHolder) {
        this.holder = stickerPreviewViewHolder;
    }

    public final boolean onLongClick(View view) {
        StickerPreviewViewHolder stickerPreviewViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(stickerPreviewViewHolder, "this$0");
        ItemActionListener itemActionListener = stickerPreviewViewHolder.itemClickListener;
        // It returns true even with no listener, so every long press is consumed and no ordinary
        // click follows it.
        if (itemActionListener == null) {
            return true;
        }
        itemActionListener.onItemClick(stickerPreviewViewHolder.getAdapterPosition(), Actions.LONG_SELECT);
        return true;
    }
}
