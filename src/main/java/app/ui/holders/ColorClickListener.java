/*
 * Forwards a tap on a colour swatch: it keeps the tapped cell's holder and the swatch's model, and
 * on each click reads the holder's pick listener and hands the model to it, doing nothing when
 * that listener is null.
 */
package app.ui.holders;

import app.editor.ui.ColorAdapter;

import stickers.network.maker.models.ColorModel;

public final class ColorClickListener implements android.view.View.OnClickListener {
    public final ColorViewHolder holder;
    public final ColorModel colorModel;

    public ColorClickListener(ColorViewHolder holder, ColorModel colorModel) {
        super();
        this.holder = holder;
        this.colorModel = colorModel;
        return;
    }

    @Override
    public final void onClick(android.view.View v) {
        ColorAdapter.ColorPickListener listener = this.holder.listener;
        if(listener != null) {
            listener.onColorPicked(this.colorModel);
        }

        return;
    }
}
