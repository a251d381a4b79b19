/*
 * Holder for a sticker pack detail row. It looks up the title, item count, add-to-WhatsApp button,
 * two blank views and five preview images once, then wires two click paths. The button goes to
 * ActionClickListener, which debounces through lastClickTime and reports ADD_TO_WHATS. The whole
 * row goes to ItemViewClickListener with code 1.
 */
package stickers.network.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import click.ItemViewClickListener;
import listener.ItemActionListener;
import stickers.network.R;

public final class StickerPackDetailViewHolder extends RecyclerView.ViewHolder {
    public final ItemActionListener itemClickListener;
    public final Button addToWhatsAppButton;
    public final View blankView;
    public final View hBlankView;
    public final TextView itemsCountView;
    public final SimpleDraweeView preview1;
    public final SimpleDraweeView preview2;
    public final SimpleDraweeView preview3;
    public final SimpleDraweeView preview4;
    public final SimpleDraweeView preview5;
    /**
     * Pixel size read from the preview-size dimension and held as a float.
     */
    public final float previewSize;
    public final TextView titleView;
    /**
     * ActionClickListener compares against this value and updates it on accepted button taps. Its
     * initial 0 lets the first tap through.
     */
    public long lastClickTime = 0;

    public static final int VIEW_TYPE = 0;

    public StickerPackDetailViewHolder(final View itemView, final ItemActionListener onItemClickListener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        itemsCountView = itemView.findViewById(R.id.sticker_pack_items_count);
        itemClickListener = onItemClickListener;
        addToWhatsAppButton = itemView.findViewById(R.id.add_to_whatsapp_button);
        blankView = itemView.findViewById(R.id.blank_view);
        hBlankView = itemView.findViewById(R.id.h_blank_view);
        preview1 = itemView.findViewById(R.id.sticker_preview1);
        preview2 = itemView.findViewById(R.id.sticker_preview2);
        preview3 = itemView.findViewById(R.id.sticker_preview3);
        preview4 = itemView.findViewById(R.id.sticker_preview4);
        preview5 = itemView.findViewById(R.id.sticker_preview5);
        previewSize = itemView.getResources().getDimensionPixelSize(R.dimen.sticker_pack_list_item_preview_image_size);
        addToWhatsAppButton.setOnClickListener(new ActionClickListener( this, onItemClickListener));
        itemView.setOnClickListener(new ItemViewClickListener( this, 1, onItemClickListener));
    }
}
