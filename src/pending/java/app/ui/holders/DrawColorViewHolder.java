package app.ui.holders;

import android.content.res.Resources;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;

import stickers.network.R;
import stickers.network.maker.models.DrawColorModel;

/**
 * Cell for a drawing colour. Selection is shown only by switching between two rounding objects
 * prepared once per holder.
 */
public final class DrawColorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public DrawColorModel colorModel;
    public final com.facebook.drawee.view.SimpleDraweeView imageView;
   public final w5.e_2 selectedRounding;
   public final w5.e_2 defaultRounding;
    public final listeners.ItemActionListener listener;

    public DrawColorViewHolder(android.view.View v, listeners.ItemActionListener itemActionListener) {
        super(v);
        this.imageView = (SimpleDraweeView)v.findViewById(R.id.color_image_item);
        this.listener = itemActionListener;
        v.setOnClickListener(new drawing.ItemClickListener(DrawColorViewHolder.this, 6));
        Resources resources = v.getResources();
        float topLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        float topRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_right);
        float bottomRight = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_right);
        float bottomLeft = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_bottom_left);
        w5.e_2 rounding = new w5.e_2();
        // The selected rounding uses all four corner dimensions. The default one repeats the
        // top-left radius on every corner.
        rounding.b(topLeft, topRight, bottomRight, bottomLeft);
        this.selectedRounding = rounding;
        float radius = (float)resources.getDimensionPixelSize(R.dimen.drawee_rounded_corners_fancy_top_left);
        rounding = new w5.e_2();
        float[] radii = rounding.c;
        // Allocates eight entries only when c is null. The fill below overwrites all of them with
        // the top-left radius either way.
        if(radii == null) {
            rounding.c = new float[8];
        }

        Arrays.fill(rounding.c, radius);
        this.defaultRounding = rounding;
        int borderColor = f0.a_2.b(v.getContext(), R.color.iconColor);
        // The selected rounding takes draw_selected_border and iconColor. The default takes 1 and
        // colour 0, which is fully transparent.
        this.selectedRounding.a((float)resources.getDimensionPixelSize(R.dimen.draw_selected_border), borderColor);
        this.defaultRounding.a(1f, 0);
        return;
    }

    public final void bind(DrawColorModel colorModel) {
        this.colorModel = colorModel;
        this.itemView.getResources();
        // Both branches set the rounding, so a recycled cell never keeps the selection look of an
        // earlier item.
        if(colorModel.isSelected()) {
            ((w5.a_2)this.imageView.getHierarchy()).n(this.selectedRounding);
        }
        else {
            ((w5.a_2)this.imageView.getHierarchy()).n(this.defaultRounding);
        }
    }
}
