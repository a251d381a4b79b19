/*
 * Diff rules for the drawing options list. Image entries are matched by pack id and color entries
 * by icon. A row has changed when its selection differs, or for images also its download flags,
 * and any change returns the new item as the payload so that the adapter only calls updateState.
 * Pairs of any other kinds, blur entries included, are never treated as the same item.
 */
package app.editor.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;
import stickers.network.data.RecyclerItem;
import stickers.network.maker.models.DrawColorModel;
import stickers.network.maker.models.DrawImageModel;

public final class RecyclerItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        RecyclerItem recyclerItem = (RecyclerItem) obj;
        RecyclerItem recyclerItem2 = (RecyclerItem) obj2;
        Intrinsics.checkNotNullParameter(recyclerItem, "oldItem");
        Intrinsics.checkNotNullParameter(recyclerItem2, "newItem");
        // areEqual uses equals and counts two null pack ids as equal.
        if ((recyclerItem instanceof DrawImageModel) && (recyclerItem2 instanceof DrawImageModel)) {
            return Intrinsics.areEqual(((DrawImageModel) recyclerItem).packId, ((DrawImageModel) recyclerItem2).packId);
        } else if ((recyclerItem instanceof DrawColorModel) && (recyclerItem2 instanceof DrawColorModel)) {
            return ((DrawColorModel) recyclerItem).getIcon() == ((DrawColorModel) recyclerItem2).getIcon();
        } else {
            // Blur entries and pairs of different types end up here, so DiffUtil handles them as a
            // removal plus an insertion and binds them fully.
            return false;
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        RecyclerItem recyclerItem = (RecyclerItem) obj;
        RecyclerItem recyclerItem2 = (RecyclerItem) obj2;
        Intrinsics.checkNotNullParameter(recyclerItem, "oldItem");
        Intrinsics.checkNotNullParameter(recyclerItem2, "newItem");
        if ((recyclerItem instanceof DrawImageModel) && (recyclerItem2 instanceof DrawImageModel)) {
            // An image row is unchanged only when selected, downloaded and downloading all match.
            return ((DrawImageModel) recyclerItem).isSelected() == ((DrawImageModel) recyclerItem2).isSelected() && ((DrawImageModel) recyclerItem).isDownloaded() == ((DrawImageModel) recyclerItem2).isDownloaded() && ((DrawImageModel) recyclerItem).isDownloading() == ((DrawImageModel) recyclerItem2).isDownloading();
        } else if ((recyclerItem instanceof DrawColorModel) && (recyclerItem2 instanceof DrawColorModel)) {
            // A color row counts as changed only when its selection differs.
            return ((DrawColorModel) recyclerItem).isSelected() == ((DrawColorModel) recyclerItem2).isSelected();
        } else {
            return false;
        }
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        RecyclerItem recyclerItem = (RecyclerItem) obj;
        RecyclerItem recyclerItem2 = (RecyclerItem) obj2;
        Intrinsics.checkNotNullParameter(recyclerItem, "oldItem");
        Intrinsics.checkNotNullParameter(recyclerItem2, "newItem");
        if ((recyclerItem instanceof DrawImageModel) && (recyclerItem2 instanceof DrawImageModel)) {
            // A difference in any of the three image flags returns the new item as the payload.
            // The adapter only checks that payloads are present and then reads the item at that
            // position again.
            return ((((DrawImageModel) recyclerItem).isSelected() != ((DrawImageModel) recyclerItem2).isSelected() || ((DrawImageModel) recyclerItem).isDownloaded() != ((DrawImageModel) recyclerItem2).isDownloaded()) || ((DrawImageModel) recyclerItem).isDownloading() != ((DrawImageModel) recyclerItem2).isDownloading()) ? recyclerItem2 : null;
        } else if ((recyclerItem instanceof DrawColorModel) && (recyclerItem2 instanceof DrawColorModel)) {
            // A change in a color row's selection returns the new item; otherwise the result is
            // null.
            return ((DrawColorModel) recyclerItem).isSelected() != ((DrawColorModel) recyclerItem2).isSelected() ? recyclerItem2 : null;
        } else {
            // Other type pairs give no payload.
            return null;
        }
    }
}
