// Stands in for the overlay of the image cropper (com.theartofdev.edmodo.cropper.CropOverlayView of
// the modified, unserved Android-Image-Cropper fork): only the list of crop shapes the shape picker
// (app.editor.ui.ShapeAdapter) offers, as drawable resource ids.
package com.theartofdev.edmodo.cropper;

import java.util.Arrays;
import java.util.List;

import stickers.network.R;

public final class CropOverlayView {
    private CropOverlayView() {
    }

    /** The shapes a crop can take, each a drawable resource id. */
    public static List<Integer> getDefaulShapes() {
        return Arrays.asList(R.drawable.square_rounded, R.drawable.heart, R.drawable.star);
    }
}
