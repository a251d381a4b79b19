/*
 * Click handler attached to one color swatch that passes the swatch's ColorModel to the pick
 * listener the owning ColorAdapter holds at the moment of the click.
 */
package app.editor.ui;

import android.view.View;

import stickers.network.maker.models.ColorModel;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter colorPicker;
    public final ColorModel model;

    public ColorItemClickListener(ColorAdapter colorAdapter, ColorModel colorModel) {
        this.colorPicker = colorAdapter;
        this.model = colorModel;
    }

    @Override
    public final void onClick(View view) {
        ColorAdapter.ColorPickListener colorPickListener = this.colorPicker.colorPickListener;
        // With no listener set, the click is ignored.
        if (colorPickListener != null) {
            colorPickListener.onColorPicked(this.model);
        }
    }
}
