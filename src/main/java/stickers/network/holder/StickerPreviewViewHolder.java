/*
 * Holder for a local image preview in a selectable grid. The constructor builds Glide options
 * once, finds the sticker_preview image and wires up to three inputs: a tap goes to
 * ClickActionListener code 6, a long press goes to StickerLongClickListener (LONG_SELECT), and a
 * delete_icon, when the layout has one, goes to ActionClickListener2 code 4. updateSelection shows
 * or hides the selection overlay and check box from a LocalImageModel's counter.
 */
package stickers.network.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Random;

import stickers.network.R;
import stickers.network.data.LocalImageModel;
import listener.ItemActionListener;

import app.stickers.ui.ActionClickListener2;
import app.stickers.ui.ClickActionListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPreviewViewHolder extends RecyclerView.ViewHolder {
    /**
     * StickerLongClickListener reads this at long-press time.
     */
    public final ItemActionListener itemClickListener;
    public long lastUpdate;
    public final ImageView stickerPreview;
    public final RequestOptions requestOptions;

    public static final int VIEW_TYPE = 0;

    static {
        new Random();
    }

    public StickerPreviewViewHolder(final View v, final ItemActionListener itemActionListener) {
        super(v);
        Intrinsics.checkNotNullParameter(v, "itemView");

        itemClickListener = itemActionListener;
        // Options are built once per holder. They set a disk cache strategy and show
        // load_error when a load fails.
        RequestOptions result = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.load_error);
        Intrinsics.checkNotNullExpressionValue(result, "RequestOptions()      .d\u2026or(R.drawable.load_error)");
        requestOptions = result;
        View findViewById = v.findViewById(R.id.sticker_preview);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.sticker_preview)");
        stickerPreview = (ImageView) findViewById;
        v.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size2);
        if(v.findViewById(R.id.image_counter) != null) {
            TextView imageCounterView = v.findViewById(R.id.image_counter);
        }

        // The same holder serves layouts with and without a delete icon. Without one, no delete
        // handling is attached.
        if(v.findViewById(R.id.delete_icon) != null) {
            v.findViewById(R.id.delete_icon).setOnClickListener(new ActionClickListener2(this, 4));
        }
        v.setOnClickListener(new ClickActionListener(this, 6));

        // The long-press handler returns true, so a long press does not also fire the tap handler
        // above.
        v.setOnLongClickListener(new StickerLongClickListener(this));
    }

    public final void updateSelection(LocalImageModel localImageModel) {
        Intrinsics.checkNotNullParameter(localImageModel, "localImageModel");
        try {
            // Any counter above 0 counts as selected, and 0 or a negative value hides the overlay.
            // Both branches return early when the layout has no fff view, leaving checkBox
            // untouched. If fff exists but checkBox does not, the resulting NullPointerException
            // is caught and printed after fff has already changed.
            if (localImageModel.getSelectedCounter() > 0) {
                if (itemView.findViewById(R.id.fff) == null) {
                    return;
                }
                itemView.findViewById(R.id.fff).setVisibility(View.VISIBLE);
                this.itemView.findViewById(R.id.checkBox).setVisibility(View.VISIBLE);
            } else {
                if (itemView.findViewById(R.id.fff) == null) {
                    return;
                }
                itemView.findViewById(R.id.fff).setVisibility(View.INVISIBLE);
                this.itemView.findViewById(R.id.checkBox).setVisibility(View.INVISIBLE);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
