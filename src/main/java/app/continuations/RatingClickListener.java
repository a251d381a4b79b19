/*
 * Handles a tap on one of the rating stars in the home activity's rate dialog. It walks the
 * activity's star list from last to first, selecting the tapped star and every star before it, and
 * swaps each star's drawable to match. It then reads the tapped view's tag as the rating, stores
 * it on the activity, enables the container for positive ratings and sets the image and title for
 * that rating. Each star's tag must parse as an integer.
 */
package app.continuations;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.R;
import stickers.network.activities.HomeActivity;

public final class RatingClickListener implements android.view.View.OnClickListener {
    public final HomeActivity activity;

    /**
     * View that is enabled only once a positive rating is chosen.
     */
    public final LinearLayout container;

    public final ImageView image;

    public final TextView ratingText;

    @Override
    public final void onClick(View view) {
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ImageView img = this.image;
        Intrinsics.checkNotNullParameter(img, "$img");
        TextView ratingText = this.ratingText;
        Intrinsics.checkNotNullParameter(ratingText, "$ratingText");
        ArrayList stickerViews = this$0.stickerViews;
        Intrinsics.checkNotNullParameter(stickerViews, "<this>");
        // A reversed view of stickerViews, so the loop reaches the stars after the tapped one
        // first.
        List reversedStars = CollectionsKt.asReversed(stickerViews);
        Iterator iterator = reversedStars.iterator();
        // Walking from the last star, every star from the tapped one down is selected.
        boolean z = false;
        while (iterator.hasNext()) {
            ImageView star = (ImageView) iterator.next();
            if (star != null) {
                int id = star.getId();
                boolean z2 = view.getId() == id;
                // Once z is true, every remaining star is selected. With five stars and the third
                // tapped, stars 5 and 4 end unselected and stars 3, 2 and 1 selected.
                star.setSelected(z2 || z);
            }
            Boolean selected = null;
            if (star != null) {
                selected = Boolean.valueOf(star.isSelected());
            }
            // A null entry in stickerViews leaves selected null, and this check throws.
            Intrinsics.checkNotNull(selected);
            z = selected.booleanValue();
            if (z) {
                star.setImageResource(R.drawable.zz);
                z = true;
            } else {
                star.setImageResource(R.drawable.zy);
            }
        }
        // A non-numeric tag throws NumberFormatException here, before any text or image changes.
        this$0.pendingRating = Integer.parseInt(view.getTag().toString());
        // A tag of 0 or below disables the container.
        int enabled = Integer.parseInt(view.getTag().toString()) > 0 ? 1 : 0;
        this.container.setEnabled(enabled != 0);
        int rating = Integer.parseInt(view.getTag().toString());
        // Ratings 1 to 5 pick an image and a title. Ratings 2 and 3 share rate_title_1, 4 and 5
        // share one image and rate_title_3, and any other value leaves both unchanged.
        switch (rating) {
            case 1: {
                img.setImageResource(R.drawable.zs);
                ratingText.setText(R.string.rate_title_2);
            }
            break;
            case 2: {
                img.setImageResource(R.drawable.zr);
                ratingText.setText(R.string.rate_title_1);
            }
            break;
            case 3: {
                img.setImageResource(R.drawable.zt);
                ratingText.setText(R.string.rate_title_1);
            }
            break;
            default: {
                if (rating != 4) {
                    if (rating != 5) {
                        return;
                    }
                    img.setImageResource(R.drawable.zu);
                    ratingText.setText(R.string.rate_title_3);
                } else {
                    img.setImageResource(R.drawable.zu);
                    ratingText.setText(R.string.rate_title_3);
                }
                break;
            }
        }
    }

    public RatingClickListener(HomeActivity homeActivity, LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.activity = homeActivity;
        this.container = linearLayout;
        this.image = imageView;
        this.ratingText = textView;
    }
}
