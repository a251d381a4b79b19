/*
 * Forwards a tap on a colour-picker cell. The model captured at construction goes to the
 * ColorPickerViewHolder's pick listener, which is read from the holder on each click, and a null
 * listener makes the tap a no-op.
 */
package app.ui.holders;

import app.editor.ui.ColorAdapter;

import stickers.network.maker.models.ColorModel;

public final class ColorPickerClickListener implements android.view.View.OnClickListener {
    public final ColorPickerViewHolder holder;
    public final stickers.network.maker.models.ColorModel colorModel;

    public ColorPickerClickListener(ColorPickerViewHolder holder, ColorModel colorModel) {
        super();
        this.holder = holder;
        this.colorModel = colorModel;
    }

    @Override
    public final void onClick(android.view.View v) {
        ColorAdapter.ColorPickListener listener = this.holder.listener;
        if(listener != null) {
            listener.onColorPicked(this.colorModel);
        }
    }
}
