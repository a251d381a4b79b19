/*
 * Shows one drawing colour as a Fresco image and marks the selected colour by its frame. Two
 * RoundingParams are made once in the constructor and reused. The selected params get four
 * separate corner radii and an iconColor border. The default params get the top-left radius
 * everywhere and a transparent border. bind keeps the model and picks one of the two by
 * isSelected(); updateState is the same call under another name.
 */
package app.ui.holders;

import android.content.res.Resources;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

import stickers.network.R;
import stickers.network.maker.models.DrawColorModel;

public final class DrawColorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public DrawColorModel colorModel;
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
   public final com.facebook.drawee.generic.RoundingParams selectedRounding;
   public final com.facebook.drawee.generic.RoundingParams defaultRounding;
    public final listener.ItemActionListener listener;

    public DrawColorViewHolder(android.view.View v, listener.ItemActionListener itemActionListener) {
        super(v);
        this.imageView = (SimpleDraweeView)v.findViewById(R.id.color_image_item);
        this.listener = itemActionListener;
        v.setOnClickListener(new app.stickers.ui.ActionClickListener2(DrawColorViewHolder.this, 6));
        Resources resources = v.getResources();
        // Each size comes back as whole pixels from getDimensionPixelSize and is then cast to
        // float for Fresco.
        float topLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        float topRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_right);
        float bottomRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_right);
        float bottomLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_left);
        com.facebook.drawee.generic.RoundingParams rounding = new com.facebook.drawee.generic.RoundingParams();
        // The argument order here is top-left, top-right, bottom-right, bottom-left.
        rounding.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        this.selectedRounding = rounding;
        // The same top-left dimension feeds the uniform radius, so both frames share that corner.
        float radius = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        rounding = new com.facebook.drawee.generic.RoundingParams();
        // Sets all eight corner radii to the top-left radius.
        rounding.setCornersRadius(radius);
        this.defaultRounding = rounding;
        int borderColor = androidx.core.content.ContextCompat.getColor(v.getContext(), R.color.iconColor);
        // Only the selected frame gets a visible border, coloured iconColor and
        // draw_selected_border pixels wide.
        this.selectedRounding.setBorder(borderColor, (float)resources.getDimensionPixelSize(R.dimen.draw_selected_border));
        // A colour of 0 is transparent, so this 1 px border is drawn invisibly.
        this.defaultRounding.setBorder(0, 1f);
        return;
    }

    public final void bind(DrawColorModel colorModel) {
        // Keeping the bound model on the holder lets code that has the holder find which colour
        // the cell shows.
        this.colorModel = colorModel;
        this.itemView.getResources();
        // Example: an unselected model gets the uniform-radius, borderless-looking frame;
        // selecting it and rebinding swaps in the per-corner, bordered one.
        if(colorModel.isSelected()) {
            this.imageView.getHierarchy().setRoundingParams(this.selectedRounding);
        }
        else {
            this.imageView.getHierarchy().setRoundingParams(this.defaultRounding);
        }
    }

    // The adapter's payload rebind calls this name.
    public final void updateState(DrawColorModel model) {
        bind(model);
    }
}
