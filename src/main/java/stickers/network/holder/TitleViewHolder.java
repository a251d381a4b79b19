/*
 * Fills a section header from a TitleModel and replays its entrance animation each time it is
 * bound. The texts are set, the first subtitle collapses when empty, and the animate icon follows
 * showAnimate. Then all three texts fade in over 1500 ms, while the icon fades in, slides in from
 * the start edge and spins one full turn with a spring interpolator over 1000 ms.
 */
package stickers.network.holder;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import animation.SpringInterpolator;
import stickers.network.R;
import stickers.network.data.TitleModel;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView subTitle2View;
    public final TextView subTitleView;
    public final TextView titleView;
    public final ImageView iconView;

    public TitleViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.item_title);

        subTitleView = itemView.findViewById(R.id.item_text);
        subTitle2View = itemView.findViewById(R.id.item_text2);

        iconView = itemView.findViewById(R.id.item_icon);
    }

    public final void bind(TitleModel data) {


        titleView.setText(data.getTitle());
        subTitleView.setText(data.getSub_title());
        // An empty subtitle is set to GONE so it takes no space; the second subtitle is never
        // hidden.
        if (data.getSub_title().isEmpty()) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setVisibility(View.VISIBLE);
        }

        subTitle2View.setText(data.getSub_title2());

        float trayIconSize = itemView.getResources().getDimensionPixelSize(R.dimen.tray_size);

        View animateIconView = itemView.findViewById(R.id.animate_icon);

        animateIconView.setVisibility(data.getShowAnimate() ? View.VISIBLE : View.GONE);

        // The icon slides in from the start side, so direction flips for RTL layouts
        Configuration configuration = itemView.getResources().getConfiguration();
        // Example: a tray size of 48 px gives -48, so in LTR the icon starts 144 px left of its
        // place and spins 360 degrees. In RTL it starts 144 px to the right and spins -360
        // degrees.
        float translation = -1.0F * trayIconSize;
        float rotation;
        if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            translation *= -1.0F;
            rotation = -360.0F;
        } else {
            rotation = 360.0F;
        }

        (Glide.with(itemView).load(data.getIcon())).into(iconView);


        // The alphas are reset to zero before animating, so a recycled view replays the fade from
        // transparent instead of starting fully visible.
        titleView.setAlpha(0F);
        subTitleView.setAlpha(0F);
        subTitle2View.setAlpha(0F);
        iconView.setAlpha(0F);

        iconView.setTranslationX(translation * 3.0F);

        titleView.animate().alpha(1F).setDuration(1500).start();
        subTitleView.animate().alpha(1F).setDuration(1500).start();
        subTitle2View.animate().alpha(1F).setDuration(1500).start();
        iconView
                .animate()
                .alpha(1F)
                .translationX(0F)
                .rotationBy(rotation)
                .setInterpolator(new SpringInterpolator())
                .setDuration(1000)
                .start();
    }

}
