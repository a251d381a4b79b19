/*
 * Keeps a colour swatch cell and redraws its check mark from a ColorModel. The constructor looks
 * up the swatch and check views once. bind shows or hides the check by the model's selected flag,
 * then chooses the check's tint from the first colour entries. The stored listener is not used
 * here; ColorClickListener reads it on a tap.
 */
package app.ui.holders;

import android.view.View;
import android.content.res.ColorStateList;
import android.widget.ImageView;

import stickers.network.R;

public final class ColorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final android.view.View colorPickerView;
    public final android.widget.ImageView checkImage;
    public final app.editor.ui.ColorAdapter.ColorPickListener listener;

    public ColorViewHolder(android.view.View v, app.editor.ui.ColorAdapter.ColorPickListener colorPickListener) {
        super(v);
        this.colorPickerView = v.findViewById(R.id.color_picker_view);
        this.checkImage = (ImageView)v.findViewById(R.id.check_image);
        this.listener = colorPickListener;
        return;
    }

    public final void bind(stickers.network.maker.models.ColorModel colorModel) {
        android.widget.ImageView checkImage = this.checkImage;
        if(checkImage != null) {
            try {
                // An unselected swatch gives the check no
                // space.
                checkImage.setVisibility(colorModel.isSelected ? View.VISIBLE : View.GONE);
            }
            catch(Exception e) {
                // A failure while setting visibility is only logged, and binding still goes on to
                // the tint step.
                e.printStackTrace();
            }
        }

        // A white swatch gets a black check mark, any other colour a white one
        if((colorModel.colors[0] == -1) && (colorModel.colors[1] == -1)) {
            // -1 is 0xFFFFFFFF, opaque white in ARGB. Because of the short-circuit, colors[1] is
            // read only when colors[0] is -1, so only then must the array have a second entry.
            if(checkImage != null) {
                checkImage.setImageTintList(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(this.itemView.getContext(), R.color.black)));
                checkImage.setImageResource(R.drawable.check_circle);
            }
        }
        else if(colorModel.colors[0] != 0) {
            if(checkImage != null) {
                checkImage.setImageTintList(ColorStateList.valueOf(-1));
                checkImage.setImageResource(R.drawable.check_circle);
            }
        }
    }
}
