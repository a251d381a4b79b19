/*
 * Shows the drawing tool options as a mixed RecyclerItem list of image, color and blur entries,
 * each with its own view holder. getItemViewType maps the model class to a type code,
 * onCreateViewHolder builds the matching holder with the shared click listener, and the full bind
 * stores the model and loads its icon before calling updateState. Payloads from
 * RecyclerItemDiffCallback take a shorter path that only calls updateState. onItemClickListener
 * must be set before the first holder is created.
 */
package app.editor.ui;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import listener.ItemActionListener;
import app.ui.holders.DrawBlurViewHolder;
import app.ui.holders.DrawColorViewHolder;
import app.ui.holders.DrawImageViewHolder;

import android.view.LayoutInflater;

import java.util.List;

import stickers.network.R;
import stickers.network.data.RecyclerItem;
import stickers.network.maker.models.DrawBlurModel;
import stickers.network.maker.models.DrawColorModel;
import stickers.network.maker.models.DrawImageModel;

public final class RecyclerItemAdapter extends ListAdapter<RecyclerItem, RecyclerView.ViewHolder> {
    /**
     * Every holder receives this listener; a null value at holder creation throws an
     * uninitialized-property exception.
     */
    public ItemActionListener onItemClickListener;

    public RecyclerItemAdapter() {
        super(new RecyclerItemDiffCallback());
    }

    @Override
    public final RecyclerItem getItem(int i) {
        Object item = super.getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        return (RecyclerItem) item;
    }

    /**
     * DrawImageModel maps to 1 and DrawColorModel to 2. Every other item gets 3, which the full
     * bind casts to DrawBlurModel.
     */
    @Override
    public final int getItemViewType(int i) {
        RecyclerItem item = getItem(i);
        if (item instanceof DrawImageModel) {
            return 1;
        }
        if (item instanceof DrawColorModel) {
            return 2;
        }
        return 3;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RecyclerView.ViewHolder viewHolder = null;
        if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.draw_row_image, viewGroup, false);
            ItemActionListener itemActionListener = this.onItemClickListener;
            if (itemActionListener != null) {
                viewHolder = new DrawImageViewHolder(view, itemActionListener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            }
        } else if (i != 2) {
            if (i == 3) {
                // Blur rows reuse the color row layout and differ only in their holder class.
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.draw_row_color, viewGroup, false);
                ItemActionListener itemActionListener2 = this.onItemClickListener;
                if (itemActionListener2 != null) {
                    viewHolder = new DrawBlurViewHolder(view2, itemActionListener2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                    throw null;
                }
            }
        } else {
            View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.draw_row_color, viewGroup, false);
            ItemActionListener itemActionListener3 = this.onItemClickListener;
            if (itemActionListener3 != null) {
                viewHolder = new DrawColorViewHolder(view3, itemActionListener3);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("onItemClickListener");
                throw null;
            }
        }
        // For a type other than 1, 2 or 3 viewHolder stays null, and this check throws instead of
        // returning it.
        Intrinsics.checkNotNull(viewHolder);
        return viewHolder;
    }

    /**
     * Partial bind. An empty payload list falls back to the full bind, and position -1
     * (RecyclerView.NO_POSITION) is skipped.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        if (list.isEmpty()) {
            onBindViewHolder(holder, i);
        } else if (i != -1) {
            RecyclerItem item = getItem(i);
            // Only updateState runs here, so the icon loaded by the full bind is kept. The holder
            // cast follows the model class, which matches the type chosen in getItemViewType.
            if (item instanceof DrawImageModel) {
                ((DrawImageViewHolder) holder).updateState((DrawImageModel) item);
            }
            if (item instanceof DrawColorModel) {
                ((DrawColorViewHolder) holder).updateState((DrawColorModel) item);
            }
            if (item instanceof DrawBlurModel) {
                ((DrawBlurViewHolder) holder).updateState((DrawBlurModel) item);
            }
        }
    }

    /**
     * Full bind: stores the model on its holder, loads the icon through a URI, then applies the
     * model's state.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecyclerItem item = getItem(i);
        int itemViewType = getItemViewType(i);
        if (itemViewType != 1) {
            if (itemViewType != 2) {
                if (itemViewType == 3) {
                    DrawBlurViewHolder drawBlurViewHolder = (DrawBlurViewHolder) holder;
                    DrawBlurModel drawBlurModel = (DrawBlurModel) item;
                    drawBlurViewHolder.blurModel = drawBlurModel;
                    // The blur model's icon value, turned into a string, becomes the path of a URI
                    // with the res scheme.
                    Uri build = new Uri.Builder().scheme("res").path(String.valueOf(drawBlurViewHolder.blurModel.getIcon())).build();
                    drawBlurViewHolder.imageView.setImageURI(build);
                    drawBlurViewHolder.updateState(drawBlurModel);
                    return;
                }
                return;
            }
            DrawColorViewHolder drawColorViewHolder = (DrawColorViewHolder) holder;
            DrawColorModel drawColorModel = (DrawColorModel) item;
            drawColorViewHolder.colorModel = drawColorModel;
            // Color rows build their icon URI the same way, from the icon value under the res
            // scheme.
            Uri build2 = new Uri.Builder().scheme("res").path(String.valueOf(drawColorViewHolder.colorModel.getIcon())).build();
            drawColorViewHolder.imageView.setImageURI(build2);
            drawColorViewHolder.updateState(drawColorModel);
            return;
        }
        DrawImageViewHolder drawImageViewHolder = (DrawImageViewHolder) holder;
        DrawImageModel drawImageModel = (DrawImageModel) item;
        drawImageViewHolder.imageModel = drawImageModel;
        // Image models use their icon URI string as the path of a URI with the asset scheme
        // instead.
        Uri build3 = new Uri.Builder().scheme("asset").path(String.valueOf(drawImageViewHolder.imageModel.getIconUri())).build();
        drawImageViewHolder.imageView.setImageURI(build3);
        drawImageViewHolder.updateState(drawImageModel);
    }
}
