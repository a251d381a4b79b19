/*
 * Builds a list of ColorModel swatches for one EditTarget, chosen by the 1-based mode, and binds
 * each one as a gradient in a ColorViewHolder. Every holder reports picks through the adapter's
 * own colorPickListener. That listener updates the selection before the outside listener hears of
 * it, so isSelected and selectedColor match the last pick.
 */
package app.editor.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.holders.ColorViewHolder;
import java.util.ArrayList;
import java.util.List;
import stickers.network.R;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.ColorType;
import stickers.network.util2.EditTarget;

/**
 * The colour palette of the text style panel; mode 1 = text, 2 = border, 3 = label colours.
 * A pick marks the colour selected and goes on to listener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorViewHolder> {

    /**
     * Both methods have defaults: onColorPicked falls through to onColorSelected, so an
     * implementer may override either one.
     */
    public interface ColorPickListener {
        default void onColorPicked(ColorModel colorModel) {
            onColorSelected(colorModel);
        }

        default void onColorSelected(ColorModel colorModel) {
        }
    }

    public final List<ColorModel> colors;
    public ColorModel selectedColor;
    public ColorPickListener listener;
    /**
     * Given to every holder; it forwards to listener only when one is set.
     */
    public final ColorPickListener colorPickListener = new ColorPickListener() {
        @Override
        public void onColorPicked(ColorModel colorModel) {
            setSelectedColor(colorModel);
            if (listener != null) {
                listener.onColorPicked(colorModel);
            }
        }
    };

    public ColorAdapter(Context context, int mode) {
        // Mode 1 (text) gets no removal entry; modes 2 and 3 start with it.
        colors = mode == 1 ? loadColors(context) : createColors(context);
        for (ColorModel model : colors) {
            // Mode indexes EditTarget's values from 1, so mode 2 tags every swatch with the second
            // constant; a mode below 1 or beyond the count throws.
            model.colorFor = EditTarget.values()[mode - 1];
        }
    }

    /** The plain colours of R.array.editor_colors. */
    public static List<ColorModel> loadColors(Context context) {
        List<ColorModel> list = new ArrayList<>();
        for (int color : context.getResources().getIntArray(R.array.editor_colors)) {
            list.add(new ColorModel(ColorType.ONE, new int[]{color}));
        }
        return list;
    }

    /** The "remove colour" entry (first colour 0) followed by the plain colours. */
    public static List<ColorModel> createColors(Context context) {
        List<ColorModel> list = new ArrayList<>();
        list.add(new ColorModel(ColorType.ONE, new int[]{0}));
        list.addAll(loadColors(context));
        return list;
    }

    public void setSelectedColor(ColorModel colorModel) {
        for (ColorModel model : colors) {
            // Marks by equals, so a null or unknown pick leaves every swatch unselected.
            model.isSelected = model.equals(colorModel);
        }
        selectedColor = colorModel;
        // Redraws every row, since the old and new selections may be anywhere in the list.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        // Gives -1 when nothing is selected or the selection is not in this list.
        return colors.indexOf(selectedColor);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item_list, parent, false);
        return new ColorViewHolder(view, colorPickListener);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        ColorModel model = colors.get(position);
        holder.bind(model);
        if (holder.colorPickerView != null) {
            holder.colorPickerView.setBackground(new GradientDrawable(model.getOrientation(), model.colors));
        }
        holder.itemView.setOnClickListener(new ColorItemClickListener(this, model));
    }
}
