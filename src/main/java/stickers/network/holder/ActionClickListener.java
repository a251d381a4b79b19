/*
 * Routes taps from two kinds of list holders to an ItemActionListener, choosing the behaviour by
 * which constructor built it. The pack-detail constructor sets actionType 0: add-to-WhatsApp
 * button taps are debounced through the holder's lastClickTime and reported as ADD_TO_WHATS. The
 * sticker constructor sets actionType 1: every tap is reported as SELECT. A null listener turns
 * either click into a no-op.
 */
package stickers.network.holder;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import listener.ItemActionListener;
import stickers.network.util.Actions;
import app.ui.holders.StickerViewHolder;

public final class ActionClickListener implements View.OnClickListener {
    // 0: add-to-WhatsApp button of a pack item, 1: click on a sticker item
    public final int actionType;
    public final RecyclerView.ViewHolder holder;
    public final ItemActionListener itemClickListener;

    public ActionClickListener(StickerPackDetailViewHolder stickerPackDetailViewHolder, ItemActionListener itemActionListener) {
        this.actionType = 0;
        this.holder = stickerPackDetailViewHolder;
        this.itemClickListener = itemActionListener;
    }

    public ActionClickListener(ItemActionListener itemActionListener, StickerViewHolder stickerViewHolder) {
        this.actionType = 1;
        this.itemClickListener = itemActionListener;
        this.holder = stickerViewHolder;
    }

    public final void onClick(View view) {
        int i = this.actionType;
        ItemActionListener itemActionListener = this.itemClickListener;
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (i) {
            case 0:
                StickerPackDetailViewHolder stickerPackDetailViewHolder = (StickerPackDetailViewHolder) viewHolder;
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - stickerPackDetailViewHolder.lastClickTime >= 1000) {
                    stickerPackDetailViewHolder.lastClickTime = SystemClock.elapsedRealtime();
                    if (itemActionListener != null) {
                        itemActionListener.onItemClick(stickerPackDetailViewHolder.getBindingAdapterPosition(), Actions.ADD_TO_WHATS);
                        return;
                    }
                    return;
                }
                return;
            // Any actionType other than 0 lands here. It reports getAdapterPosition rather than
            // the binding position used above.
            default:
                StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(stickerViewHolder, "this$0");
                if (itemActionListener != null) {
                    itemActionListener.onItemClick(stickerViewHolder.getAdapterPosition(), Actions.SELECT);
                    return;
                }
                return;
        }
    }
}
