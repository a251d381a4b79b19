/*
 * Shows a sticker pack row: the title, the sticker count, a shadow panel shown while the pack is
 * not downloaded, and a tray icon loaded through Glide. For a downloaded pack the icon comes from
 * the local loader path, taken from its most recently updated sticker or from tray.webp. For any
 * other pack it comes from the pack's remote tray URL. update applies a newer copy of the same
 * pack by comparing it with the one stored by bind, so bind must run first.
 */
package stickers.network.holder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.Comparator;
import java.util.List;

import listener.ItemActionListener;
import kotlin.collections.CollectionsKt;
import stickers.network.util2.ListType;
import stickers.network.R;
import stickers.network.data.GlideApp;
import stickers.network.data.Sticker;
import stickers.network.data.StickerPack;
import loader.StickerPackLoader;
import app.stickers.ui.FragmentClickListener2;
import app.stickers.ui.MultiClickListener;

/**
 * View holder for a sticker pack row.
 */
public final class StickerPackListViewHolder2 extends RecyclerView.ViewHolder {

    public final View rootView;

    public final TextView titleView;
    public final ImageView trayIconView;
    public final TextView packsCountView;
    public final ConstraintLayout shadowPanel;

    /**
     * Set by bind and replaced at the end of update; update reads it before that, so it must
     * already be non-null.
     */
    public StickerPack stickerPack;

    public long lastUpdateTime;

    public androidx.fragment.app.Fragment f;


    public final ItemActionListener listener;

    public StickerPackListViewHolder2(final View itemView, ItemActionListener listener, androidx.fragment.app.Fragment frg) {
        super(itemView);

        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);


        rootView = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        packsCountView = itemView.findViewById(R.id.packs_count);
        trayIconView = itemView.findViewById(R.id.trayIcon);
        shadowPanel = itemView.findViewById(R.id.shadow_panel);
        f = frg;
        this.listener = listener;

        titleView.setSelected(true);

        Resources resources = itemView.getResources();
        int maxImageSize = resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        maxImageSize = resources.getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);

        // The shadow panel gets its own listener, separate from the one on the whole row; both
        // receive this holder.
        shadowPanel.setOnClickListener(new MultiClickListener(this, 7));
        itemView.setOnClickListener(new FragmentClickListener2(this, 6));

    }

    /**
     * Supplies the fragment that scopes every Glide request in this holder.
     */
    public final androidx.fragment.app.Fragment getFragment() {
        return f;
    }


    public final void bind(StickerPack stickerPack, ListType listType) {
        this.stickerPack = stickerPack;

        titleView.setText(stickerPack.getName());


        String countText = itemView.getContext().getString(R.string.stickers_count, stickerPack.getStickersCount());

        packsCountView.setText(countText);

        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the panel
        // shows.
        if (stickerPack.isDownloaded()) {
            shadowPanel.setVisibility(View.INVISIBLE);
        } else {
            shadowPanel.setVisibility(View.VISIBLE);
        }


        RequestBuilder callable;
        if (stickerPack.isDownloaded()) {
            try {
                // sortedWith returns a new list, so the pack's own sticker order is left
                // untouched. With update dates 5 and 9, the sticker dated 9 comes first and
                // supplies the icon.
                List<Sticker> sorted =
                        CollectionsKt.sortedWith(
                                stickerPack.getStickers(), new StickerPackListViewHolder2.LastUpdateComparator());

                if (!sorted.isEmpty()) {
                    callable = GlideApp.with(this.getFragment())
                            .load(StickerPackLoader.INSTANCE.getStickerPackUrl(stickerPack.getIdentifier(), sorted.get(0).getFileName()));
                } else {
                    // tray.webp is read with both memory and disk caching off, so each bind reads
                    // the file anew.
                    callable = GlideApp.with(this.getFragment())
                            .load(StickerPackLoader.INSTANCE.getStickerPackUrl(stickerPack.getIdentifier(), "tray.webp"))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                }
                // The early return skips the shared load at the end of the method; only the catch
                // path and the remote path reach it.
                callable.into(trayIconView);
                return;
            } catch (Exception ignored) {
                // Any exception while sorting or building the request falls back to tray.webp,
                // which is loaded after the if.
                callable = GlideApp.with(this.getFragment())
                        .load(StickerPackLoader.INSTANCE.getStickerPackUrl(stickerPack.getIdentifier(), "tray.webp"))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
            }
        } else {
            callable = GlideApp.with(this.getFragment()).load(config.Constants.url(stickerPack.getTrayImageUrl()));
        }
        (callable).into(trayIconView);
    }

    /**
     * The title is always reset; the panel and the count change only when they differ from the
     * stored pack. Going from not downloaded to downloaded also reloads the tray icon, while the
     * reverse only shows the panel and keeps the current icon.
     */
    public final void update(StickerPack stickerPack) {
        stickerPack.getName();
        titleView.setText(stickerPack.getName());

        if (this.stickerPack.isDownloaded() != stickerPack.isDownloaded()) {

            if (stickerPack.isDownloaded()) {

                shadowPanel.setVisibility(View.INVISIBLE);

                // When a pack becomes downloaded, the tray is reloaded from its local file with both
                // caches bypassed.
                GlideApp.with(this.getFragment()).load(StickerPackLoader.INSTANCE.getStickerPackUrl(stickerPack.getIdentifier(), "tray.webp")).skipMemoryCache(true).
                        diskCacheStrategy(DiskCacheStrategy.NONE).into(trayIconView);

            } else {
                shadowPanel.setVisibility(View.VISIBLE);
            }
        }

        if (this.stickerPack.getStickersCount() != stickerPack.getStickersCount()) {
            Resources resources = itemView.getResources();
            String countText = resources.getString(R.string.count_stickers, stickerPack.getStickersCount());
            packsCountView.setText(countText);
        }

        // Stored last, because both comparisons above must read the previous pack.
        this.stickerPack = stickerPack;

        stickerPack.isWhiteListed();
    }



    /**
     * Orders stickers with the most recently updated first.
     */
    public final class LastUpdateComparator implements Comparator<Sticker> {
        @Override
        public final int compare(Sticker sticker, Sticker sticker1) {
            // The arguments are swapped to sort newest first. compareValues ranks null below any
            // value, so stickers without a date end up last. Example: compare(dated 5, dated 9)
            // returns compareValues(9, 5) = 1, which places the sticker dated 5 after the one
            // dated 9.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    sticker1.getLastUpdateDate(), sticker.getLastUpdateDate());
        }
    }

    public static final int INITIAL_VALUE = 0;
}
