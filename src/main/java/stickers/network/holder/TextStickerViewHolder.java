/*
 * Holds the views of a text sticker cell: a Fresco SimpleDraweeView preview, a pro badge and the
 * item background, along with the listener and an empty TextSticker. The constructor looks the
 * views up once; it sets no click listener and no content.
 */
package stickers.network.holder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import listener.ItemActionListener;
import stickers.network.R;
import stickers.network.data.TextSticker;
import stickers.network.maker.views.EditorTextView;
import util.ScreenUtils;

/**
 * View holder for a text sticker preview.
 */
public final class TextStickerViewHolder extends RecyclerView.ViewHolder {

    public final SimpleDraweeView previewView;
    public final View proIconView;

    public final ConstraintLayout itemBackground;
    /**
     * Starts as a fresh TextSticker, so the field is non-null before a caller assigns another.
     */
    public TextSticker textSticker;

    public final ItemActionListener listener;
    public long position;
    public static final int INITIAL_VALUE = 0;

    public TextStickerViewHolder(View itemView, ItemActionListener listener) {
        super(itemView);

        // Each cast assumes the layout's view type; a different type throws ClassCastException
        // when the holder is created.
        View findViewById = itemView.findViewById(R.id.text_sticker_preview);
        this.previewView = (SimpleDraweeView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.pro_icon);
        this.proIconView = findViewById2;
        View findViewById3 = itemView.findViewById(R.id.text_sticker_textview);
        EditorTextView editorTextView = (EditorTextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.item_bg);
        this.itemBackground = (ConstraintLayout) findViewById4;

        this.textSticker = new TextSticker();

        int itemSize = ScreenUtils.getScreenWidth() / itemView.getResources().getInteger(R.integer.stickers_row_icons);
        this.listener = listener;
    }


}
