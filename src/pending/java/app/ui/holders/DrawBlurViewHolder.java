package app.ui.holders;

import android.content.res.Resources;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

import stickers.network.R;
import stickers.network.maker.models.DrawBlurModel;

/**
 * Cell for a blur option. Selection is shown only by switching between two rounding objects built
 * once in the constructor.
 */
public final class DrawBlurViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public DrawBlurModel blurModel;
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
    public final listeners.ItemActionListener listener;
    public final w5.e_2 selectedRounding;
    public final w5.e_2 defaultRounding;

    public DrawBlurViewHolder(android.view.View v, listeners.ItemActionListener itemActionListener) {
        super(v);
        this.imageView = (SimpleDraweeView)v.findViewById(R.id.color_image_item);
        this.listener = itemActionListener;
        v.setOnClickListener(new app.stickers.ui.ActionClickListener2(this, 6));
        Resources resources = v.getResources();
        float topLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        float topRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_right);
        float bottomRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_right);
        float bottomLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_left);
        w5.e_2 rounding = new w5.e_2();
        // The selected look uses each corner's own dimension. The default look below uses the
        // top-left radius on every corner.
        rounding.b(topLeft, topRight, bottomRight, bottomLeft);
        this.selectedRounding = rounding;
        float radius = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        rounding = new w5.e_2();
        float[] radii = rounding.c;
        // Allocates only when c is null. In both cases the fill then sets all eight entries to the
        // top-left radius.
        if(radii == null) {
            rounding.c = new float[8];
        }

        Arrays.fill(rounding.c, radius);
        this.defaultRounding = rounding;
        int borderColor = f0.a_2.b(v.getContext(), R.color.iconColor);
        // The selected rounding gets draw_selected_border and borderColor. The default one gets 1
        // and 0, where 0 is a fully transparent colour.
        this.selectedRounding.a((float)resources.getDimensionPixelSize(R.dimen.draw_selected_border), borderColor);
        this.defaultRounding.a(1f, 0);
        return;
    }

    public final void bind(DrawBlurModel colorModel) {
        this.blurModel = colorModel;
        this.itemView.getResources();
        // Must run on every rebind so a recycled cell drops the look of its previous item.
        if(colorModel.isSelected()) {
            ((w5.a_2)this.imageView.getHierarchy()).n(this.selectedRounding);
        }
        else {
            ((w5.a_2)this.imageView.getHierarchy()).n(this.defaultRounding);
        }
    }
}
