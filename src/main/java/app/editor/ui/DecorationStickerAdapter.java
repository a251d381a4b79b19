/*
 * Lists DecorationSticker items in a RecyclerView with one layout and StickerViewHolder, using
 * DecorationStickerDiffCallback to match stickers by icon URL. Each holder gets the click listener
 * and the host fragment when it is created. The full bind and the payload bind both just call bind
 * with the current item.
 */
package app.editor.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemActionListener;
import app.ui.holders.StickerViewHolder;

import java.util.List;

import stickers.network.R;
import stickers.network.maker.models.DecorationSticker;

public final class DecorationStickerAdapter extends ListAdapter<DecorationSticker, RecyclerView.ViewHolder> {
    /**
     * Must be assigned before the first holder is created; otherwise onCreateViewHolder throws an
     * uninitialized-property exception.
     */
    public ItemActionListener onItemClickListener;
    /**
     * Host fragment passed to every StickerViewHolder; the constructor rejects null.
     */
    public final Fragment frg;

    public DecorationStickerAdapter(Fragment fragment) {
        super(new DecorationStickerDiffCallback());
        Intrinsics.checkNotNullParameter(fragment, "frg");
        this.frg = fragment;
    }

    @Override
    public final DecorationSticker getItem(int i) {
        Object item = super.getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        return (DecorationSticker) item;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Every position shares the sticker_item layout, so there is one view type.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_item, viewGroup, false);
        ItemActionListener itemActionListener = this.onItemClickListener;
        if (itemActionListener != null) {
            return new StickerViewHolder(inflate, itemActionListener, this.frg);
        }
        Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
        throw null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DecorationSticker item = getItem(i);
        ((StickerViewHolder) holder).bind(item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // Empty payloads take the full bind. Otherwise the item is rebound the same way, unless
        // the position is -1 (RecyclerView.NO_POSITION).
        if (list.isEmpty()) {
            onBindViewHolder(holder, i);
        } else if (i != -1) {
            DecorationSticker item = getItem(i);
            ((StickerViewHolder) holder).bind(item);
        }
    }
}
