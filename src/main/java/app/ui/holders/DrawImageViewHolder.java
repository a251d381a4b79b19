/*
 * Shows one downloadable drawing image with a selection frame and a progress bar. The constructor
 * finds the image and progress views, then builds two reusable Fresco RoundingParams. The selected
 * one has per-corner radii, an iconColor border and inner padding; the default one has a uniform
 * radius and a transparent border. bind picks the frame from the selected and downloaded flags and
 * shows the bar only while downloading; updateState simply calls bind.
 */
package app.ui.holders;

import android.view.View;
import android.content.res.Resources;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

import stickers.network.R;
import stickers.network.maker.models.DrawImageModel;

public final class DrawImageViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public DrawImageModel imageModel;
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
   public final com.facebook.drawee.generic.RoundingParams selectedRounding;
   public final com.facebook.drawee.generic.RoundingParams defaultRounding;
    public final android.widget.ProgressBar progressBar;
    public final listener.ItemActionListener listener;

    public DrawImageViewHolder(android.view.View v, listener.ItemActionListener itemActionListener) {
        super(v);
        // This cell uses the image_item and progressBar2 ids, unlike the colour and blur cells.
        this.imageView = (SimpleDraweeView)v.findViewById(R.id.image_item);
        this.progressBar = (ProgressBar)v.findViewById(R.id.progressBar2);
        this.listener = itemActionListener;
        v.setOnClickListener(new app.stickers.ui.ClickActionListener(DrawImageViewHolder.this, 8));
        Resources resources = v.getResources();
        float topLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        float topRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_right);
        float bottomRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_right);
        float bottomLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_left);
        com.facebook.drawee.generic.RoundingParams rounding = new com.facebook.drawee.generic.RoundingParams();
        // Fresco reads these radii as top-left, top-right, bottom-right, bottom-left.
        rounding.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        this.selectedRounding = rounding;
        // The default frame repeats the top-left radius on all corners.
        float radius = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        rounding = new com.facebook.drawee.generic.RoundingParams();
        // Sets all eight corner radii to the top-left radius.
        rounding.setCornersRadius(radius);
        this.defaultRounding = rounding;
        int dimension = androidx.core.content.ContextCompat.getColor(v.getContext(), R.color.iconColor);
        this.selectedRounding.setBorder(dimension, (float)resources.getDimensionPixelSize(R.dimen.draw_selected_border));
        // The same local now holds the drawee padding in pixels, rounded by getDimensionPixelSize.
        dimension = resources.getDimensionPixelSize(R.dimen.drawee_padding);
        rounding = this.selectedRounding;
        // Padding is set only on the selected params, so only a selected image is inset inside its
        // border.
        rounding.setPadding((float)dimension);
        // Colour 0 is transparent, so the unselected frame shows no border.
        this.defaultRounding.setBorder(0, 1f);
    }

    public final void bind(DrawImageModel drawImageModel) {
        int visibility;
        // Both flags must hold for the selected frame. Example: selected but not yet downloaded
        // gives the default frame, so an image still loading is never framed as chosen.
        if(drawImageModel.isSelected() && drawImageModel.isDownloaded()) {
            this.imageView.getHierarchy().setRoundingParams(this.selectedRounding);
        }
        else {
            this.imageView.getHierarchy().setRoundingParams(this.defaultRounding);
        }

        // The bar's state follows only isDownloading() and is set on every bind, so a recycled
        // holder never keeps a stale bar.
        if(drawImageModel.isDownloading()) {
            visibility = View.VISIBLE;
        }
        else {
            // The hidden bar still keeps its space in the layout.
            visibility = View.INVISIBLE;
        }

        this.progressBar.setVisibility(visibility);
    }

    // The adapter's payload rebind calls this name.
    public final void updateState(DrawImageModel model) {
        bind(model);
    }
}
