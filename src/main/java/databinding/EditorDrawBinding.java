/*
 * Holds the draw panel's views. All but the two option rows arrive as constructor arguments; those
 * two are looked up by id in the root. The line size and line alpha sliders are each stored under
 * two names: brushSizeSlider is the same Slider object as lineSizeSlider, and opacitySlider the
 * same as lineAlphaSlider. A listener set through either name therefore acts on the one view.
 * getRoot returns the ConstraintLayout that was passed in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

/**
 * View binding of fragment_editor_draw (the draw panel), built by hand in
 * EditorDrawFragment.onCreateView. The listeners read the line sliders as brushSizeSlider and
 * opacitySlider, and the two option rows, which the constructor looks up in the root.
 */
public final class EditorDrawBinding {
    private final ConstraintLayout rootView;
    public final MaterialButtonToggleGroup drawTypeGroup;
    public final MaterialButtonToggleGroup drawingModeGroup;
    public final Slider eraserSizeSlider;
    public final Slider imageSizeSlider;
    public final RecyclerView itemsRecyclerView;
    public final Slider lineAlphaSlider;
    public final Slider lineSizeSlider;
    public final ImageView opacityImage;
    public final Slider brushSizeSlider;
    public final Slider opacitySlider;
    public final View drawOptionsLayout;
    public final View brushOptionsLayout;

    public EditorDrawBinding(ConstraintLayout rootView, MaterialButtonToggleGroup drawTypeGroup,
            MaterialButtonToggleGroup drawingModeGroup, Slider eraserSizeSlider, Slider imageSizeSlider,
            RecyclerView itemsRecyclerView, Slider lineAlphaSlider, Slider lineSizeSlider, ImageView opacityImage) {
        this.rootView = rootView;
        this.drawTypeGroup = drawTypeGroup;
        this.drawingModeGroup = drawingModeGroup;
        this.eraserSizeSlider = eraserSizeSlider;
        this.imageSizeSlider = imageSizeSlider;
        this.itemsRecyclerView = itemsRecyclerView;
        this.lineAlphaSlider = lineAlphaSlider;
        this.lineSizeSlider = lineSizeSlider;
        this.opacityImage = opacityImage;
        // Alias, not a second view: the same Slider as lineSizeSlider, as opacitySlider below is
        // the same as lineAlphaSlider.
        this.brushSizeSlider = lineSizeSlider;
        this.opacitySlider = lineAlphaSlider;
        // findViewById returns null when the root holds no view with that id, so both option-row
        // fields may be null.
        this.drawOptionsLayout = rootView.findViewById(stickers.network.R.id.drawToolPanel);
        this.brushOptionsLayout = rootView.findViewById(stickers.network.R.id.brush_options_layout);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
