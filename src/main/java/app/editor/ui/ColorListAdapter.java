/*
 * Shows color swatches in a RecyclerView, diffed by ColorDiffCallback. getItemViewType sorts each
 * ColorModel into a gradient swatch or a "remove color" tile, and onCreateViewHolder and both
 * onBindViewHolder overloads switch on that type. The pick listener must be assigned before the
 * first view holder is created, because every holder receives it. Payload updates only rebind a
 * swatch's selection, while full binds rebuild backgrounds and click handlers.
 */
package app.editor.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holders.ColorClickListener;
import app.ui.holders.ColorPickerClickListener;
import app.ui.holders.ColorPickerViewHolder;
import app.ui.holders.ColorViewHolder;

import android.view.LayoutInflater;

import java.util.List;

import stickers.network.R;
import stickers.network.maker.models.ColorModel;

public final class ColorListAdapter extends ListAdapter<ColorModel, RecyclerView.ViewHolder> {
    /**
     * Passed to every holder; if it is still null when a holder is created, creation throws an
     * uninitialized-property exception.
     */
    public ColorAdapter.ColorPickListener colorPickerClickListener;

    public ColorListAdapter() {
        super(new ColorDiffCallback());
    }

    /**
     * Narrows the list item to ColorModel; the not-null check throws if the list holds a null.
     */
    @Override
    public final ColorModel getItem(int i) {
        Object item = super.getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "super.getItem(position)");
        return (ColorModel) item;
    }

    /**
     * Returns 2 for the remove entry and 1 for a swatch; create and both binds branch on exactly
     * these values.
     */
    @Override
    public final int getItemViewType(int i) {
        // A first color of 0 marks the "remove color" entry.
        return getItem(i).colors[0] == 0 ? 2 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 1 inflates the swatch layout and wraps it in a ColorViewHolder with the shared
        // listener.
        if (i == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.color_item_list, viewGroup, false);
            ColorAdapter.ColorPickListener colorPickListener = this.colorPickerClickListener;
            if (colorPickListener != null) {
                return new ColorViewHolder(view, colorPickListener);
            }
            Intrinsics.throwUninitializedPropertyAccessException("onColorPickerClickListener");
            throw null;
        } else if (i != 2) {
            RecyclerView.ViewHolder viewHolder = null;
            Intrinsics.checkNotNull(viewHolder);
            return viewHolder;
        } else {
            // Type 2 inflates the remove layout and uses a ColorPickerViewHolder.
            View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.remove_color_item_list, viewGroup, false);
            ColorAdapter.ColorPickListener colorPickListener2 = this.colorPickerClickListener;
            if (colorPickListener2 != null) {
                return new ColorPickerViewHolder(view2, colorPickListener2);
            }
            Intrinsics.throwUninitializedPropertyAccessException("onColorPickerClickListener");
            throw null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ColorModel item = getItem(i);
        int itemViewType = getItemViewType(i);
        // Types other than 1 and 2 bind nothing.
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                ColorPickerViewHolder colorPickerViewHolder = (ColorPickerViewHolder) holder;
                View view = colorPickerViewHolder.colorPickerView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                ImageView imageView = colorPickerViewHolder.checkImage;
                if (imageView != null) {
                    imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(colorPickerViewHolder.itemView.getContext(), R.color.black)));
                }
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.block_helper);
                }
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // The remove entry's background is a white fill with a black stroke layered on top.
                ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
                shapeDrawable.getPaint().setColor(Color.WHITE);
                ShapeDrawable shapeDrawable2 = new ShapeDrawable(new RectShape());
                shapeDrawable2.getPaint().setStyle(Paint.Style.STROKE);
                shapeDrawable2.getPaint().setColor(Color.BLACK);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, shapeDrawable2});
                if (view != null) {
                    view.setBackground(layerDrawable);
                }
                // The click handler is replaced on every bind, so it carries the item now at this
                // position rather than one from a recycled row.
                colorPickerViewHolder.itemView.setOnClickListener(new ColorPickerClickListener(colorPickerViewHolder, item));
                return;
            }
            return;
        }
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        View view2 = colorViewHolder.colorPickerView;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        // The gradient uses every color in the model along the model's orientation, with corners
        // rounded by 6 pixels.
        GradientDrawable gradientDrawable = new GradientDrawable(item.getOrientation(), item.colors);
        gradientDrawable.setCornerRadius(6.0f);
        // As an ARGB int, -1 is opaque white, so a swatch that starts with white gets a 2-pixel
        // outline in opaque black (-16777216).
        if (item.colors[0] == -1) {
            gradientDrawable.setStroke(2, -16777216);
        }
        if (view2 != null) {
            view2.setBackground(gradientDrawable);
        }
        // bind runs after the background is set, and a new click listener is then attached for
        // this item.
        colorViewHolder.bind(item);
        colorViewHolder.itemView.setOnClickListener(new ColorClickListener(colorViewHolder, item));
    }

    /**
     * Partial bind used when DiffUtil supplies a selection payload. An empty payload list falls
     * back to the full bind, and position -1 (RecyclerView.NO_POSITION) is skipped.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        if (list.isEmpty()) {
            onBindViewHolder(holder, i);
        } else if (i != -1) {
            ColorModel item = getItem(i);
            int itemViewType = getItemViewType(i);
            // For a swatch only bind is rerun and the gradient background stays as it was; the
            // remove tile gets no update on this path.
            if (itemViewType != 1) {
                if (itemViewType == 2) {
                    ColorPickerViewHolder colorPickerViewHolder = (ColorPickerViewHolder) holder;
                }
            } else {
                ((ColorViewHolder) holder).bind(item);
            }
        }
    }
}
