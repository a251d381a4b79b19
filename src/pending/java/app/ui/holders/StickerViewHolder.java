package app.ui.holders;

import a4.n_2;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.m_2;

import stickers.network.R;
import stickers.network.data.GlideApp;
import stickers.network.data.GlideRequest;

/**
 * Grid cell for a decoration sticker. The icon is loaded with Glide and rounded with a transition
 * built once per holder.
 */
public final class StickerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final android.widget.ImageView addToFavImage;
    public final androidx.fragment.app.p frg;
    public final listeners.ItemActionListener listener;
    public final p4.i_2 requestOptions;
    public final r4.a_2 roundingParams;
    public final android.widget.ImageView stickerImage;

    public StickerViewHolder(android.view.View v, listeners.ItemActionListener itemActionListener, androidx.fragment.app.p frg) {
        super(v);
        this.frg = frg;
        View view = v.findViewById(R.id.sticker_image);
        this.stickerImage = (ImageView)view;
        view = v.findViewById(R.id.addStickerToFav);
        this.addToFavImage = (ImageView)view;
        Object unused = h4.h_2.b;
        // Built once and reused on every bind, so all binds of this holder share the same
        // rounding.
        this.roundingParams = new r4.a_2(300, true);
        p4.a_2 options = new p4.i_2().diskCacheStrategy(n_2.a);
        this.requestOptions = (p4.i_2)options;
        v.setOnClickListener(new clicks.ActionClickListener(itemActionListener, this));
        this.listener = itemActionListener;
    }

    public final void bind(stickers.network.maker.models.DecorationSticker decorationSticker) {
        // Any failure while loading is only logged, for example a null icon URL making Uri.parse
        // throw. The cell then keeps its previous image.
        try {
            // Replaces the click listener set in the constructor, so a bound cell only reacts
            // through this one.
            this.itemView.setOnClickListener(new packs.MyPacksBinding(this, 6));
            // 4 is View.INVISIBLE, so the favourite icon is hidden but keeps its layout space.
            this.addToFavImage.setVisibility(4);
            GlideRequest<Drawable> request = GlideApp.with(this.frg)
                    .load(Uri.parse(decorationSticker.getIconURL()))
                    .centerCrop()
                    .diskCacheStrategy(n_2.a);
            m_2 transition = new j4.e_2();
            com.google.android.gms.internal.ads.m_2.f(this.roundingParams);
            transition.c = this.roundingParams;
            request.transition(transition).apply(this.requestOptions).into(this.stickerImage);
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }

        return;
    }
}
