/*
 * Tells the color list's ListAdapter how to diff two ColorModel lists. Swatches are matched by
 * their colors and type, and a changed selection flag is reported as a payload so that only the
 * selection state is redrawn.
 */
package app.editor.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;
import stickers.network.maker.models.ColorModel;

public final class ColorDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        ColorModel colorModel = (ColorModel) obj;
        ColorModel colorModel2 = (ColorModel) obj2;
        Intrinsics.checkNotNullParameter(colorModel, "oldItem");
        Intrinsics.checkNotNullParameter(colorModel2, "newItem");
        // Two models are the same item only if their arrays have equal length, the same first two
        // colors and the same colorType; colors after the second are not compared.
        return colorModel.colors.length == colorModel2.colors.length && colorModel.colors[0] == colorModel2.colors[0] && colorModel.colors[1] == colorModel2.colors[1] && colorModel.colorType == colorModel2.colorType;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        ColorModel colorModel = (ColorModel) obj;
        ColorModel colorModel2 = (ColorModel) obj2;
        Intrinsics.checkNotNullParameter(colorModel, "oldItem");
        Intrinsics.checkNotNullParameter(colorModel2, "newItem");
        return colorModel.isSelected == colorModel2.isSelected;
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        ColorModel colorModel = (ColorModel) obj;
        ColorModel colorModel2 = (ColorModel) obj2;
        Intrinsics.checkNotNullParameter(colorModel, "oldItem");
        Intrinsics.checkNotNullParameter(colorModel2, "newItem");
        // Null asks for a full rebind; otherwise the new model itself becomes the payload.
        return colorModel.isSelected == colorModel2.isSelected ? null : colorModel2;
    }
}
