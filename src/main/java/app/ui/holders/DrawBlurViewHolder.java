/*
 * Shows one blur option as a Fresco image whose rounded frame marks selection. The constructor
 * builds two RoundingParams once per holder. The selected one has per-corner radii and an
 * iconColor border; the default one has one radius on all corners and a transparent border. bind,
 * or updateState, which just delegates to it, stores the model and swaps between the two params by
 * the model's selected flag, so nothing is allocated per bind.
 */
package app.ui.holders;

import android.content.res.Resources;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

import stickers.network.R;
import stickers.network.maker.models.DrawBlurModel;

public final class DrawBlurViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public DrawBlurModel blurModel;
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    public final listener.ItemActionListener listener;
    public final com.facebook.drawee.generic.RoundingParams selectedRounding;
    public final com.facebook.drawee.generic.RoundingParams defaultRounding;

    public DrawBlurViewHolder(android.view.View v, listener.ItemActionListener itemActionListener) {
        super(v);
        this.imageView = (SimpleDraweeView)v.findViewById(R.id.color_image_item);
        this.listener = itemActionListener;
        v.setOnClickListener(new app.stickers.ui.ActionClickListener2(this, 6));
        Resources resources = v.getResources();
        // getDimensionPixelSize rounds each dimension to whole pixels, so the radii are integral
        // before the float cast.
        float topLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        float topRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_right);
        float bottomRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_right);
        float bottomLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_left);
        com.facebook.drawee.generic.RoundingParams rounding = new com.facebook.drawee.generic.RoundingParams();
        // Fresco takes the four radii in the order top-left, top-right, bottom-right, bottom-left.
        rounding.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        this.selectedRounding = rounding;
        // The top-left dimension is read again, so the default frame uses that one radius on every
        // corner.
        float radius = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        rounding = new com.facebook.drawee.generic.RoundingParams();
        // Sets all eight corner radii to the top-left radius.
        rounding.setCornersRadius(radius);
        this.defaultRounding = rounding;
        int borderColor = androidx.core.content.ContextCompat.getColor(v.getContext(), R.color.iconColor);
        this.selectedRounding.setBorder(borderColor, (float)resources.getDimensionPixelSize(R.dimen.draw_selected_border));
        // Colour 0 is fully transparent, so the default frame draws no visible border even though
        // its width is 1 px.
        this.defaultRounding.setBorder(0, 1f);
        return;
    }

    public final void bind(DrawBlurModel colorModel) {
        // The model is kept on the holder, so code that has this holder can reach the item it last
        // bound.
        this.blurModel = colorModel;
        this.itemView.getResources();
        // Example: isSelected() true gives per-corner radii with the coloured border of
        // draw_selected_border width; false gives the uniform radius with the invisible border.
        if(colorModel.isSelected()) {
            this.imageView.getHierarchy().setRoundingParams(this.selectedRounding);
        }
        else {
            this.imageView.getHierarchy().setRoundingParams(this.defaultRounding);
        }
    }

    // The adapter's payload rebind calls this name.
    public final void updateState(DrawBlurModel model) {
        bind(model);
    }
}
