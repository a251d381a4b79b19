/*
 * Holder that shows one sticker image, loaded with Glide through the hosting fragment, plus a
 * favourite icon. The constructor builds request options once (dp_16 rounded corners, the sticker
 * placeholder, disk caching of all data) and installs StickerHolderClickListener, which sends
 * SELECT. bindSticker then replaces that click handler with FragmentClickListener code 7, hides
 * the favourite icon for MY_MAIN lists and starts the image load.
 */
package stickers.network.holder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import stickers.network.R;
import stickers.network.data.GlideApp;
import stickers.network.net.StickerInfo;
import listener.ItemActionListener;
import stickers.network.util2.ListType;

import app.stickers.ui.FragmentClickListener;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class StickerImageViewHolder extends RecyclerView.ViewHolder {
    public final androidx.fragment.app.Fragment fragment;
    public final ItemActionListener itemClickListener;
    public final ImageView stickerImage;
    public final MultiTransformation circleTransform;
    public final ImageView favoriteImage;
    public RequestOptions requestOptions;
    public static final int VIEW_TYPE = 0;

    public StickerImageViewHolder(View view, ItemActionListener onItemClickListener, androidx.fragment.app.Fragment frg) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(frg, "frg");
        fragment = frg;
        View findViewById = view.findViewById(R.id.sticker_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.sticker_image)");
        stickerImage = (ImageView) findViewById;

        View findViewById2 = view.findViewById(R.id.addStickerToFav);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.addStickerToFav)");
        favoriteImage = (ImageView) findViewById2;
        circleTransform = new MultiTransformation<>(new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_16)), new CenterCrop());
        RequestOptions result = new RequestOptions().transform(new RoundedCorners(view.getResources().getDimensionPixelSize(R.dimen.dp_16))).placeholder(R.drawable.sticker_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);
        Intrinsics.checkNotNullExpressionValue(result, "RequestOptions().transfo\u2026gy(DiskCacheStrategy.ALL)");
        requestOptions = result;

        // This runs before itemClickListener is assigned. The click listener receives the
        // parameter directly, so the ordering has no effect on it.
        view.setOnClickListener(new StickerHolderClickListener(onItemClickListener, this));

        itemClickListener = onItemClickListener;
    }

    public final void bindSticker(StickerInfo stickerInfo, ListType listType) {
        Intrinsics.checkNotNullParameter(stickerInfo, "sticker");
        Intrinsics.checkNotNullParameter(listType, "listType");
        try {
            // Each bind installs a fresh FragmentClickListener, so after the first bind the row no
            // longer goes through the constructor's StickerHolderClickListener.
            itemView.setOnClickListener(new FragmentClickListener(this, 7));
            // Only MY_MAIN touches visibility, and only to hide the icon. For other list types the
            // icon keeps whatever visibility the recycled view already had.
            if (listType == ListType.MY_MAIN) {
                favoriteImage.setVisibility(View.INVISIBLE);
            }

            // If the first load fails, Glide runs the error request, which loads the same URL
            // again and shows load_error if that also fails. A null resource URL makes Uri.parse
            // throw; the catch below absorbs it after the click handler has already been swapped.
            GlideApp.with(fragment).
                    load(Uri.parse(stickerInfo.getResourceUrl()))
                    .error(GlideApp.with(fragment).load(Uri.parse(stickerInfo.getResourceUrl())).error(R.drawable.load_error))
                    .apply(requestOptions).into(stickerImage);
        } catch (final Exception exc) {
            // Loading failures are ignored
        }
    }
}
