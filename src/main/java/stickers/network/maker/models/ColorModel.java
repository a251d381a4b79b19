/*
 * Describes a solid or gradient fill: a colors array plus alpha, orientation, a ColorType and the
 * edit target it applies to. A single color is always stored as a two-element array, so code that
 * draws gradients can treat every model as having at least two stops. Equality and hashing use
 * only the colors array, so models with the same colors but a different alpha, orientation or type
 * count as equal.
 */
package stickers.network.maker.models;

import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;

import java.util.Arrays;
import java.util.List;

import stickers.network.util2.EditTarget;

import stickers.network.data.RecyclerItem;

public class ColorModel implements RecyclerItem {
    private String id;
    public int[] colors;
    public boolean isSelected;

    private int alpha = 255;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
    public EditTarget colorFor = EditTarget.TEXT;
    public ColorType colorType = ColorType.ONE;

    /**
     * Restores only colors from the parcel; alpha, orientation, colorFor and colorType keep their
     * field defaults.
     */
    public ColorModel(Parcel parcel) {
        colors = parcel.createIntArray();
    }

    @Override
    public List<Integer> getGenreIds() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // A null colors array on either side throws here and is reported as not equal.
        try {
            ColorModel model = (ColorModel) obj;
            if (colors.length != model.colors.length) {
                return false;
            } else {
                for (int i = 0; i < colors.length; i++) {
                    if (colors[i] != model.colors[i])
                        return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(colors);
    }

    public ColorModel(ColorType colorType, int color, String colorCode) {
        orientation = GradientDrawable.Orientation.TL_BR;
        this.colorType = colorType;
        // The one color fills both slots: color c becomes {c, c}.
        colors = new int[]{color, color};
    }

    public ColorModel(GradientDrawable.Orientation orientation, int... color) {
        // The type is always GRADIENT_X_AND_Y here, whatever the orientation.
        colorType = ColorType.GRADIENT_X_AND_Y;

        this.orientation = orientation;
        colorType = ColorType.GRADIENT_X_AND_Y;

        if (color.length > 1) {
            // An array passed in explicitly is kept by reference, so later writes to the caller's
            // array show up in this model.
            colors = color;
        } else {
            colors = new int[]{color[0], color[0]};
        }
    }

    public ColorModel(ColorType colorType, int... color) {
        orientation = GradientDrawable.Orientation.TL_BR;

        this.colorType = colorType;

        if (color.length > 1) {
            colors = color;
        } else {
            colors = new int[]{color[0], color[0]};
        }
    }

    public ColorModel(ColorType colorType, float alpha, int... color) {
        orientation = GradientDrawable.Orientation.TL_BR;
        this.colorType = colorType;

        if (color.length > 1) {
            colors = color;
        } else {
            colors = new int[]{color[0], color[0]};
        }
        // The cast truncates, so 127.9f becomes 127. The value is stored as raw alpha, not
        // converted from a percentage the way setAlpha converts it.
        this.alpha = (int) alpha;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GradientDrawable.Orientation getOrientation() {
        return orientation;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getOpacity() {
        // Converts 0-255 alpha to a rounded percentage: 128 gives round(50.2) = 50.
        return Math.round(alpha / 255f * 100);
    }

    public void setAlpha(int opacity) {
        // Takes a percentage and truncates: 50 gives (int) 127.5 = 127, and getOpacity then
        // reports round(49.8) = 50.
        this.alpha = (int) (opacity / 100.0 * 255);
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }
}
