/*
 * Holds the views of a colour-picker cell, found once by id in the inflated item view, together
 * with the pick listener that ColorPickerClickListener reads when the cell is tapped; nothing in
 * this class changes those views after lookup.
 */
package app.ui.holders;

import android.widget.ImageView;

import stickers.network.R;

public final class ColorPickerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final android.view.View colorPickerView;
    public final android.widget.ImageView checkImage;
    public final app.editor.ui.ColorAdapter.ColorPickListener listener;

    public ColorPickerViewHolder(android.view.View v, app.editor.ui.ColorAdapter.ColorPickListener colorPickListener) {
        super(v);
        this.colorPickerView = v.findViewById(R.id.color_picker_view);
        this.checkImage = (ImageView)v.findViewById(R.id.check_image);
        this.listener = colorPickListener;
    }
}
