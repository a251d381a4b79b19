/*
 * Diff rules for the decoration sticker list, which compare stickers only by their icon URL.
 */
package app.editor.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;
import stickers.network.maker.models.DecorationSticker;

public final class DecorationStickerDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        DecorationSticker decorationSticker = (DecorationSticker) obj;
        DecorationSticker decorationSticker2 = (DecorationSticker) obj2;
        Intrinsics.checkNotNullParameter(decorationSticker, "oldItem");
        Intrinsics.checkNotNullParameter(decorationSticker2, "newItem");
        // areEqual compares with equals and treats two null URLs as equal, so stickers that have
        // no icon URL all count as the same item.
        return Intrinsics.areEqual(decorationSticker.getIconURL(), decorationSticker2.getIconURL());
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        DecorationSticker decorationSticker = (DecorationSticker) obj;
        DecorationSticker decorationSticker2 = (DecorationSticker) obj2;
        Intrinsics.checkNotNullParameter(decorationSticker, "oldItem");
        Intrinsics.checkNotNullParameter(decorationSticker2, "newItem");
        // Contents are compared on the same URL, so any sticker judged to be the same item is also
        // judged unchanged and is not rebound.
        return Intrinsics.areEqual(decorationSticker.getIconURL(), decorationSticker2.getIconURL());
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        DecorationSticker decorationSticker = (DecorationSticker) obj;
        DecorationSticker decorationSticker2 = (DecorationSticker) obj2;
        Intrinsics.checkNotNullParameter(decorationSticker, "oldItem");
        Intrinsics.checkNotNullParameter(decorationSticker2, "newItem");
        // A differing URL gives the new sticker as the payload; equal URLs give null.
        return Intrinsics.areEqual(decorationSticker.getIconURL(), decorationSticker2.getIconURL()) ? null : decorationSticker2;
    }
}
