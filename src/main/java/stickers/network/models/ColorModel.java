/*
 * Holds a color type and its int colors, built either from varargs or from a Parcel.
 */
package stickers.network.models;

import android.os.Parcel;

import java.util.List;

import stickers.network.maker.models.ColorType;
import app.core.Item;

public class ColorModel implements Item {
    public int[] colors;
    public ColorType colorType = ColorType.ONE;

    /**
     * At least one color is required, because an empty call fails on colors[0].
     */
    public ColorModel(ColorType colorType, int... colors) {
        this.colorType = colorType;
        // a single color is doubled so there are always at least two
        if (colors.length > 1) this.colors = colors;
        else this.colors = new int[]{colors[0], colors[0]};
    }

    /**
     * Reads only the color array, so colorType keeps its default ONE.
     */
    public ColorModel(Parcel in) {
        colors = in.createIntArray();
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

}
