/*
 * Shows one decoration sticker thumbnail loaded with Glide. The constructor finds the sticker and
 * favourite views and prepares a 300 ms cross-fade factory and disk-cache options once per holder.
 * bind sets a fresh click handler, hides the favourite icon and starts a centre-cropped load of
 * the sticker's icon URL into the image, bound to the fragment's lifecycle. Any failure during
 * bind is logged, and the image is cleared so the recycled cell shows nothing.
 */
package app.ui.holders;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import stickers.network.R;
import stickers.network.data.GlideApp;
import stickers.network.data.GlideRequest;

public final class StickerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final android.widget.ImageView addToFavImage;
    public final androidx.fragment.app.Fragment frg;
    public final listener.ItemActionListener listener;
    public final RequestOptions requestOptions;
    public final DrawableCrossFadeFactory roundingParams;
    public final android.widget.ImageView stickerImage;

    public StickerViewHolder(android.view.View v, listener.ItemActionListener itemActionListener, androidx.fragment.app.Fragment frg) {
        super(v);
        this.frg = frg;
        View view = v.findViewById(R.id.sticker_image);
        this.stickerImage = (ImageView)view;
        view = v.findViewById(R.id.addStickerToFav);
        this.addToFavImage = (ImageView)view;
        // The field named roundingParams holds this cross-fade factory. Cross-fade enabled lets
        // the old image fade out while the new one fades in.
        this.roundingParams = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        // DiskCacheStrategy.ALL caches both the fetched source and the decoded result on disk.
        this.requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // bind replaces this click handler with a MyPacksBinding each time, so this one is only in
        // place before the first bind.
        v.setOnClickListener(new stickers.network.holder.ActionClickListener(itemActionListener, this));
        this.listener = itemActionListener;
    }

    public final void bind(stickers.network.maker.models.DecorationSticker decorationSticker) {
        // Any failure while loading is only logged, for example a null icon URL making Uri.parse
        // throw. The cell's image is then cleared.
        try {
            this.itemView.setOnClickListener(new mypacks.MyPacksBinding(this, 6));
            // The favourite icon is hidden but keeps its layout space.
            this.addToFavImage.setVisibility(View.INVISIBLE);
            GlideRequest<Drawable> request = GlideApp.with(this.frg)
                    .load(Uri.parse(decorationSticker.getIconURL()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            DrawableTransitionOptions transition = new DrawableTransitionOptions().crossFade(this.roundingParams);
            // The cached options are applied on top of the request; their cache strategy matches
            // the one already set, so the result is unchanged.
            request.transition(transition).apply(this.requestOptions).into(this.stickerImage);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            // Clearing through Glide cancels any load still pending for this view, so a late
            // result cannot land in a recycled cell.
            GlideApp.with(this.frg).clear(this.stickerImage);
            this.stickerImage.setImageDrawable(null);
        }

        return;
    }
}
