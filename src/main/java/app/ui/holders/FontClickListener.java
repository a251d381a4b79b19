/*
 * Forwards a tap on a font row: it keeps the row's holder and the font model, and on each click
 * reads the holder's font pick listener and passes the font to it, ignoring the tap when that
 * listener is null.
 */
package app.ui.holders;

import editor.FontAdapter;

import stickers.network.maker.models.FontModel;

public final class FontClickListener implements android.view.View.OnClickListener {
    public final FontViewHolder holder;
    public final stickers.network.maker.models.FontModel font;

    public FontClickListener(FontViewHolder holder, FontModel font) {
        super();
        this.holder = holder;
        this.font = font;
        return;
    }

    @Override
    public final void onClick(android.view.View v) {
        FontAdapter.FontPickListener listener = this.holder.listener;
        if(listener != null) {
            listener.onFontPicked(this.font);
        }

        return;
    }
}
