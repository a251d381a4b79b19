/*
 * Holder for one pack row in a list, with images loaded by Glide through the hosting fragment. The
 * constructor finds the title, count and tray icon views, stores the fragment and the listener,
 * and sends row taps to ClickDispatcher2. bindPack records the pack, fills in the name and the
 * formatted sticker count, then loads the tray image URL into the icon without disk caching.
 */
package stickers.network.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import stickers.network.R;
import stickers.network.data.GlideApp;
import loader.StickerPackLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import stickers.network.data.StickerPack;
import listener.ItemActionListener;
import stickers.network.util2.ListType;
import app.stickers.ui.ClickDispatcher2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for one pack in a list, showing the title, sticker count and tray icon. item stays
 * null until the first bindPack.
 */
public final class StickerPackListViewHolder extends RecyclerView.ViewHolder {
    public final ItemActionListener listener;
    public final View rootView;
    public final ImageView trayIconView;
    public final TextView titleView;
    public final TextView packsCountView;
    public long lastClickTime;
    public StickerPack item;
    /**
     * Unlike the views, this field is public and non-final. It can be reassigned after the
     * constructor's non-null check, which is why bindPack tests it again.
     */
    public androidx.fragment.app.Fragment fragment;

    public static final int VIEW_TYPE = 0;

    public StickerPackListViewHolder(final View v, final ItemActionListener onItemClickListener, final androidx.fragment.app.Fragment frg) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "itemView");
        Intrinsics.checkNotNullParameter(frg, "frg");
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions().diskCac\u2026gy(DiskCacheStrategy.ALL)");
        this.rootView = v;
        View findViewById = v.findViewById(R.id.sticker_pack_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.sticker_pack_title)");
        titleView = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.packs_count);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.packs_count)");
        packsCountView = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.trayIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.trayIcon)");
        trayIconView = (ImageView) findViewById3;
        fragment = frg;
        listener = onItemClickListener;
        // A TextView only runs a marquee while it is selected, so this lets a long title scroll if
        // the layout sets marquee ellipsizing.
        titleView.setSelected(true);
        Resources res = v.getResources();
        res.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        res.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Row taps go to ClickDispatcher2 with code 5. A tap before binding finds item
        // still null.
        v.setOnClickListener(new ClickDispatcher2(this, 5));
    }

    public final void bindPack(StickerPack stickerPack, ListType listType) {
        // Only listType is null-checked. A null stickerPack is still stored in item and then
        // throws at getName.
        Intrinsics.checkNotNullParameter(listType, "listType");
        this.item = stickerPack;
        titleView.setText(stickerPack.getName());
        // The count is passed as the format argument of the stickers_count string resource.
        String stickersCount = itemView.getContext().getString(R.string.stickers_count, stickerPack.getStickersCount());
        packsCountView.setText(stickersCount);
        StickerPackLoader.INSTANCE.getStickerAsset(stickerPack.getIdentifier(), "tray.webp");

        // A null fragment here throws UninitializedPropertyAccessException after the title and
        // count have already been updated, so the icon keeps its previous image.
        if(fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("f");
            throw null;
        }
        // DiskCacheStrategy.NONE skips Glide's disk cache for tray images, so a rebind fetches the
        // URL again unless the memory cache still holds it.
        GlideApp.with(fragment).load(stickerPack.getTrayImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(trayIconView);
    }
}
