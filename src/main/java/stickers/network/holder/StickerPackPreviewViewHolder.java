/*
 * Holder for one sticker in a pack preview, with a favourite heart, plus a static helper that
 * swaps a URL between a primary host and its mirror. The constructor builds Glide options once
 * (dp_16 rounded corners, the sticker placeholder, default disk caching) and sends row taps to
 * StickerPackPreviewClickListener as SELECT. bind sets the heart for the sticker's favourite
 * state, wires FavoriteUpdateListener to that sticker and loads its file URI through the fragment.
 */
package stickers.network.holder;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import stickers.network.R;
import listener.ItemActionListener;
import stickers.network.data.GlideApp;
import stickers.network.data.Sticker;
import stickers.network.util2.ListType;
import viewholder.FavoriteUpdateListener;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPackPreviewViewHolder extends RecyclerView.ViewHolder {

    public final ItemActionListener itemClickListener;
    public final androidx.fragment.app.Fragment fragment;
    public final ImageView stickerImage;
    public final MultiTransformation circleTransform;
    public final ImageView favoriteImage;
    public final RequestOptions requestOptions;
    public static final int VIEW_TYPE = 0;
    public static final int DEFAULT_STATE = 0;

    // Switches a URL between the primary pack host and its mirror
    public static String swapCdnDomain(String downloadUrl) {
        String old;
        String replacement;
        // The primary test runs first, so a URL that mentions both hosts takes the mirror branch.
        // contains matches the bare host name, but replace needs the full origin including the
        // scheme. A URL that only mentions the host, for example over plain http, therefore comes
        // back unchanged. A null URL throws here.
        if(downloadUrl.contains("primaryhost.example")) {
            old = "https://cdn.primaryhost.example";
            replacement = "https://mirrorhost.example";
        } else if(downloadUrl.contains("mirrorhost.example")) {
            old = "https://mirrorhost.example";
            replacement = "https://cdn.primaryhost.example";
        } else {
            return downloadUrl;
        }

        // String.replace swaps every occurrence of the origin, not only the leading one.
        String updatedUrl = downloadUrl.replace(old, replacement);
        return updatedUrl;
    }

    public StickerPackPreviewViewHolder(final View itemView, final ItemActionListener onItemClickListener, final androidx.fragment.app.Fragment frg) {
        super(itemView);

        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(frg, "frg");
        fragment = frg;
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.app_bg_frg));
        View findViewById = itemView.findViewById(R.id.sticker_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.sticker_image)");
        stickerImage = (ImageView) findViewById;

        View findViewById2 = itemView.findViewById(R.id.addStickerToFav);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.addStickerToFav)");
        favoriteImage = (ImageView) findViewById2;
        circleTransform = new MultiTransformation<>(new RoundedCorners(itemView.getResources().getDimensionPixelSize(R.dimen.dp_16)), new CenterCrop());
        RequestOptions result = new RequestOptions().transform(new RoundedCorners(itemView.getResources().getDimensionPixelSize(R.dimen.dp_16))).placeholder(R.drawable.sticker_placeholder);
        Intrinsics.checkNotNullExpressionValue(result, "RequestOptions().transfo\u2026able.sticker_placeholder)");

        requestOptions = result;
        itemView.setOnClickListener(new StickerPackPreviewClickListener(onItemClickListener, this));
        itemClickListener = onItemClickListener;
    }

    /**
     * Shows the sticker and its favourite heart (StickersAdapter); written from its caller, like
     * StickerImageViewHolder.bindSticker. listType is not read.
     */
    public final void bind(Sticker sticker, ListType listType) {
        // Both states are set on every bind, so a recycled holder never keeps the previous
        // sticker's heart.
        favoriteImage.setImageResource(sticker.isFavorite() ? R.drawable.heart : R.drawable.cards_heart_outline);
        // A new listener per bind captures this sticker and replaces the one tied to whatever was
        // bound before.
        favoriteImage.setOnClickListener(new FavoriteUpdateListener(sticker, this));
        // Unlike StickerImageViewHolder.bindSticker, there is no catch here: a null file URI makes
        // Uri.parse throw out of bind. Failed loads show load_error.
        GlideApp.with(fragment).load(Uri.parse(sticker.getFileUri())).error(R.drawable.load_error).apply(requestOptions).into(stickerImage);
    }
}
