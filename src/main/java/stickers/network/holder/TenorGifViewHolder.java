/*
 * Loads the nanogif rendition of a Tenor media container into a single preview. The image
 * cross-fades in over 300 ms, is cached with DiskCacheStrategy.ALL, and load_error shows if the
 * load fails. The constructor builds the transition and options once and attaches a click listener
 * that receives the holder.
 */
package stickers.network.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import listener.ItemActionListener;
import stickers.network.R;
import stickers.network.data.TenorMediaContainer;
import app.stickers.ui.ClickActionListener;

/**
 * View holder for a Tenor GIF preview.
 */
public final class TenorGifViewHolder extends RecyclerView.ViewHolder {

    public final ImageView previewView;

    /**
     * Fragment that scopes the Glide request to its lifecycle.
     */
    public final androidx.fragment.app.Fragment f;

    public long position;
    /** When ClickActionListener (7) last accepted a tap on this item (elapsedRealtime). */
    public long lastClickTime;
    public final DrawableCrossFadeFactory transitionFactory;
    public final RequestOptions requestOptions;

    public final ItemActionListener listener;
    public static final int INITIAL_VALUE = 0;

    public TenorGifViewHolder(View itemView, ItemActionListener listener, androidx.fragment.app.Fragment f) {
        super(itemView);

        this.listener = listener;

        this.f = f;


        // With cross-fade enabled, the previous drawable fades out while the new one fades in over
        // 300 ms.
        this.transitionFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
        RequestOptions requestOptions =
                new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The error drawable is added on top of the ALL-cache options, and both are applied on
        // every bind.
        RequestOptions requestOptions2 = requestOptions.error(R.drawable.load_error);
        this.requestOptions = requestOptions2;


        View findViewById = itemView.findViewById(R.id.sticker_preview);
        this.previewView = (ImageView) findViewById;

        itemView.setOnClickListener(new ClickActionListener(this, 7));

    }


    public final void bind(TenorMediaContainer data) {
        // If building the URL throws, for example when getNanogif() returns null, the trace is
        // logged and no request starts, so the view keeps its previous image.
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(f).load(config.Constants.url(data.getNanogif().getUrl()));
            requestBuilder.transition(new DrawableTransitionOptions().transition(transitionFactory))
                    .apply(requestOptions)
                    .into(previewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
