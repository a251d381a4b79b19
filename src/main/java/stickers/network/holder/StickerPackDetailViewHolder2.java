/*
 * Fills a sticker pack card: the title, the sticker count (written into the publisher view), the
 * like icon state, and up to four preview images fetched through Glide with rounded corners and a
 * placeholder. The constructor looks up the views once and installs click listeners that receive
 * this holder. bind then checks and stores the pack, and refresh applies a newer copy of it.
 * refresh reads the count of the pack already stored, so it needs an earlier bind that got past
 * both the name and identifier checks. All Glide requests are scoped to the fragment in f.
 */
package stickers.network.holder;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;

import listener.ItemActionListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.continuations.ActionClickListener;
import stickers.network.util2.ListType;
import stickers.network.R;
import stickers.network.data.GlideApp;
import stickers.network.data.StickerPack;
import kotlin.text.StringsKt;
import app.stickers.ui.ActionClickListener2;
import app.stickers.ui.ButtonClickListener;

/**
 * View holder for a sticker pack with up to four preview images.
 */
public final class StickerPackDetailViewHolder2 extends RecyclerView.ViewHolder {

    public final View rootView;
    public final TextView titleView;
    public final TextView publisherView;
    public final TextView viewsCountView;
    public final MaterialButton addButton;
    public final ImageView preview1;
    public final ImageView preview2;
    public final ImageView preview3;
    public final ImageView preview4;
    public final ImageView likeButton;
    public final ImageView shareButton;
    /**
     * Set only by a bind that passes both null checks, and replaced by refresh; it stays null
     * until then.
     */
    public StickerPack stickerPack;
    /**
     * Rounded corners of dp_16 plus the sticker placeholder, applied to every preview request in
     * bind.
     */
    public final RequestOptions requestOptions;
    public final MultiTransformation bitmapTransformation;
    public final View hBlankView;
    public final View blankView;

    /**
     * Fragment passed to GlideApp.with, so preview requests follow its lifecycle.
     */
    public androidx.fragment.app.Fragment f;

    public final ItemActionListener listener;
    public long lastBoundTime;

    public StickerPackDetailViewHolder2(final View itemView, ItemActionListener listener, androidx.fragment.app.Fragment frg) {
        super(itemView);
        MultiTransformation multiTransformation;
        // The corner radius comes from the dp_16 dimension, converted to pixels for the current
        // screen density.
        RequestOptions requestOptions =
                new RequestOptions()
                        .transform(
                                new RoundedCorners(itemView
                                        .getResources()
                                        .getDimensionPixelSize(R.dimen.dp_16)))
                        .placeholder(R.drawable.sticker_placeholder);
        this.requestOptions = requestOptions;
        // MultiTransformation applies its members in sequence: rounded corners first, then
        // CenterCrop.
        multiTransformation =
                new MultiTransformation<>(
                        new RoundedCorners(
                                itemView.getResources().getDimensionPixelSize(R.dimen.dp_16)),
                        new CenterCrop()
                );

        this.bitmapTransformation = multiTransformation;

        this.rootView = itemView;
        // Each cast assumes the layout's view type. An id missing from the layout yields null, and
        // bind checks for null only on the preview images.
        View findViewById = itemView.findViewById(R.id.sticker_pack_title);
        this.titleView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.sticker_pack_publisher);
        this.publisherView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.sticker_pack_filesize);
        TextView textView = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.sticker_pack_views);
        this.viewsCountView = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.add_to_whatsapp_button3);
        this.addButton = (MaterialButton) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.likePack);
        this.likeButton = (ImageView) findViewById6;
        View findViewById7 = itemView.findViewById(R.id.sharePack);
        this.shareButton = (ImageView) findViewById7;
        f = frg;
        View findViewById8 = itemView.findViewById(R.id.new_message_tag);
        TextView textView2 = (TextView) findViewById8;
        View findViewById9 = itemView.findViewById(R.id.blank_view);
        this.blankView = findViewById9;
        View findViewById10 = itemView.findViewById(R.id.h_blank_view);
        this.hBlankView = findViewById10;
        View findViewById11 = itemView.findViewById(R.id.sticker_preview1);
        this.preview1 = (ImageView) findViewById11;
        View findViewById12 = itemView.findViewById(R.id.sticker_preview2);
        this.preview2 = (ImageView) findViewById12;
        View findViewById13 = itemView.findViewById(R.id.sticker_preview3);
        this.preview3 = (ImageView) findViewById13;
        View findViewById14 = itemView.findViewById(R.id.sticker_preview4);
        this.preview4 = (ImageView) findViewById14;
        View findViewById15 = itemView.findViewById(R.id.animate_icon);
        ImageView imageView = (ImageView) findViewById15;
        this.listener = listener;
        // A TextView must be selected for a marquee ellipsize setting to scroll its text.
        this.titleView.setSelected(true);
        Resources resources = itemView.getResources();
        resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        // Each listener is built once here with a reference to the holder, and bind attaches none,
        // so rebinding never replaces them.
        this.likeButton.setOnClickListener(new PackLikeClickListener(this, itemView));
        this.shareButton.setOnClickListener(new ButtonClickListener(this, 5));
        this.addButton.setOnClickListener(new ActionClickListener(this, 4));
        this.itemView.setOnClickListener(new ActionClickListener2(this, 5));

    }

    public final void bind(StickerPack stickerPack, ListType listType) {
        // A pack without a name or identifier is ignored. The method returns before touching any
        // view or the stickerPack field, so a recycled holder keeps showing the previous pack.
        if (stickerPack.getName() == null) {
            getBindingAdapterPosition();
            return;
        }
        if (stickerPack.getIdentifier() == null) {
            stickerPack.getName();
            getBindingAdapterPosition();
            return;
        }
        this.stickerPack = stickerPack;
        boolean isWhiteListed =
                stickerPack.isWhiteListed();
        StickerPack pack = this.stickerPack;
        ColorStateList colorStateList;
        // Favorites get a red filled heart; otherwise the outline icon takes the share button's
        // current tint, so the two icons match.
        if (pack.isFavorite()) {
            this.likeButton.setImageResource(R.drawable.heart);
            colorStateList = ColorStateList.valueOf(Color.RED);
        } else {
            this.likeButton.setImageResource(R.drawable.twotone_favorite);
            colorStateList = shareButton.getImageTintList();
        }
        this.likeButton.setImageTintList(colorStateList);
        // The try guards against a layout without downloads_icon, where
        // findViewById returns null.
        try {
            this.viewsCountView.setVisibility(View.GONE);
            View viewById = this.itemView.findViewById(R.id.downloads_icon);
            viewById.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new-message tag is hidden on every bind, whatever the pack.
        View findViewById = this.itemView.findViewById(R.id.new_message_tag);
        findViewById.setVisibility(View.GONE);
        // count_stickers is formatted with the count, so a pack of 30 stickers fills its
        // placeholder with 30.
        String countText = this.itemView.getResources().getString(R.string.count_stickers, stickerPack.getStickersCount());
        publisherView.setText(countText);
        // The scale animation plays only for the item at adapter position 0 whose identifier
        // starts with "p_" and which is marked new. The match is case-sensitive because ignoreCase
        // is false, so an identifier "P_x", or the same pack at position 1, gets no animation.
        if (this.getBindingAdapterPosition() == 0 && StringsKt.startsWith(stickerPack.getIdentifier(), "p_", false) && stickerPack.isNew()) {
            this.itemView.startAnimation(AnimationUtils.loadAnimation(this.itemView.getContext(), R.anim.smooth_scale));
        }

        blankView.setVisibility(View.GONE);
        hBlankView.setVisibility(View.GONE);
        this.titleView.setText(stickerPack.getName());

        // Slot i shows preview image i. With two preview images, slots 3 and 4 take the null-URI
        // branch and are emptied.
        ImageView[] previews = {preview1, preview2, preview3, preview4};
        for (int index = 0; index < 4; index++) {
            ImageView preview = previews[index];
            if (preview != null) {
                try {
                    Uri uri;

                    // Relative preview paths are resolved against the pack's resource URL
                    if (!stickerPack.getPreviewImages().isEmpty() && stickerPack.getPreviewImages().size() > index) {
                        // Example: with resource URL "base/" and entry "3.webp", the parsed
                        // address is config.Constants.url("base/3.webp"). An entry starting with
                        // "http", which includes "https", is passed on unchanged.
                        uri = Uri.parse(config.Constants.url(StringsKt.startsWith((String) stickerPack.getPreviewImages().get(index), "http", false)
                                ? (String) stickerPack.getPreviewImages().get(index)
                                : stickerPack.getResourceUrl() + String.valueOf(stickerPack.getPreviewImages().get(index))));
                    } else {
                        uri = null;
                    }
                    if (uri == null) {
                        // Clearing cancels any request still pending for this view from an earlier
                        // bind, so an old image cannot arrive after the slot was emptied.
                        GlideApp.with(f).clear(preview);
                        preview.setImageDrawable(null);
                        continue;
                    }
                    uri.toString();
                    if (stickerPack.isAnimated()) {
                        // If the load fails, it is retried once with the same URI, and load_error
                        // appears only if that retry also fails. DATA caches the source bytes.
                        GlideApp.with(f).load(uri).error(GlideApp.with(f).load(uri).error(R.drawable.load_error))
                                .diskCacheStrategy(DiskCacheStrategy.DATA).apply(requestOptions)
                                .into(preview);
                    } else {
                        GlideApp.with(f).load(uri).error(GlideApp.with(f).load(uri).error(R.drawable.load_error))
                                .diskCacheStrategy(DiskCacheStrategy.DATA).apply(requestOptions)
                                .into(preview);
                    }
                } catch (OutOfMemoryError e4) {
                    // Running out of memory only requests a garbage collection; the slot keeps
                    // whatever it showed and the loop moves on to the next preview.
                    System.gc();
                } catch (Exception e5) {
                    // Any other failure hides just this slot and logs the trace; the remaining
                    // slots are still processed.
                    preview.setVisibility(View.GONE);
                    e5.printStackTrace();
                }
            }
        }

    }

    /**
     * Updates the card in place for a newer copy of the bound pack, without reloading the title or
     * previews. The count text is rewritten only when the count changed; then the pack is swapped
     * in and the like icon, counters and new icon are redrawn.
     */
    public final void refresh(StickerPack stickerPack) {
        ColorStateList colorStateList;
        StickerPack pack = this.stickerPack;
        // This comparison must run before the field is overwritten below. For example, an old
        // count of 10 and a new count of 12 rewrites the text, while 12 and 12 leaves it as is.
        if (pack.getStickersCount() != stickerPack.getStickersCount()) {
            String countText = this.itemView.getResources().getString(R.string.count_stickers, stickerPack.getStickersCount());
            publisherView.setText(countText);
        }
        this.stickerPack = stickerPack;
        boolean isWhiteListed =
                stickerPack.isWhiteListed();
        StickerPack pack2 = this.stickerPack;
        // Same favorite logic as in bind, so a toggled like shows after refresh.
        if (pack2.isFavorite()) {
            this.likeButton.setImageResource(R.drawable.heart);
            colorStateList = ColorStateList.valueOf(Color.RED);
        } else {
            this.likeButton.setImageResource(R.drawable.twotone_favorite);
            colorStateList = this.shareButton.getImageTintList();
        }
        this.likeButton.setImageTintList(colorStateList);
        try {
            this.viewsCountView.setVisibility(View.GONE);
            View viewById = this.itemView.findViewById(R.id.downloads_icon);
            viewById.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // new_icon is optional in the layout. INVISIBLE keeps its
        // space.
        if (this.itemView.findViewById(R.id.new_icon) != null) {
            View viewById3 = this.itemView.findViewById(R.id.new_icon);
            viewById3.setVisibility(stickerPack.isNew() ? View.VISIBLE : View.INVISIBLE);
        }

    }

    public static final int INITIAL_VALUE = 0;
}
