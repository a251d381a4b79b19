/*
 * Switches the draw panel between drawing and erasing when a toggle button is checked. Checking
 * erase saves the current draw type in the fragment's drawType field and sets ERASE. It also hides
 * the drawing controls and shows the eraser slider at the stored eraser size. Checking draw
 * restores the saved type and shows the sliders that type uses. In every case, unchecks included,
 * the style is pushed to the draw style view model at the end.
 */
package app.editor;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;

import databinding.EditorDrawBinding;
import stickers.network.R;
import stickers.network.maker.frg.EditorDrawFragment;
import stickers.network.maker.photoeditor.BrushDrawingView;

public final class DrawButtonToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final EditorDrawFragment fragment;

    public DrawButtonToggleListener(EditorDrawFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        int invalidPosition = EditorDrawFragment.INVALID_POSITION;
        EditorDrawFragment this_ = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
        int drawModeId = R.id.drawMode;
        if (checkedId != drawModeId) {
            int eraseModeId = R.id.eraseMode;
            if (checkedId == eraseModeId && isChecked) {
                // The type is saved before ERASE overwrites it; the draw branch reads this saved
                // value to restore the brush type.
                this_.drawType = this_.getDrawStyle().getDrawType();
                this_.getDrawStyle().setDrawType(BrushDrawingView.DrawType.ERASE);
                this_.binding.drawOptionsLayout.setVisibility(View.GONE);
                this_.binding.brushSizeSlider.setVisibility(View.INVISIBLE);
                this_.binding.opacitySlider.setVisibility(View.INVISIBLE);
                this_.binding.imageSizeSlider.setVisibility(View.INVISIBLE);
                this_.binding.brushOptionsLayout.setVisibility(View.INVISIBLE);
                this_.binding.eraserSizeSlider.setVisibility(View.VISIBLE);
                this_.binding.eraserSizeSlider.setValue(this_.getDrawStyle().getEraserSize());
            }
        } else if (isChecked) {
            this_.getDrawStyle().setDrawType(this_.drawType);
            this_.binding.drawOptionsLayout.setVisibility(View.VISIBLE);
            this_.binding.eraserSizeSlider.setVisibility(View.GONE);
            EditorDrawBinding binding = this_.binding;
            // Opacity is loaded for every type, but only ordinal 0 below makes the opacity slider
            // visible.
            binding.opacitySlider.setValue(this_.getDrawStyle().getOpacity());
            // Ordinal 0 shows the brush size slider, the opacity slider and the brush options.
            // Ordinal 1 shows nothing more. Ordinal 2 shows only the image size slider. Controls
            // not touched here keep their visibility from the last erase switch.
            switch (this_.drawType.ordinal()) {
                case 0:
                    this_.binding.brushSizeSlider.setValue(this_.getDrawStyle().getBrushSize());
                    this_.binding.brushSizeSlider.setVisibility(View.VISIBLE);
                    this_.binding.opacitySlider.setVisibility(View.VISIBLE);
                    this_.binding.brushOptionsLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    break;
                case 2:
                    this_.binding.imageSizeSlider.setValue(this_.getDrawStyle().getImageSize());
                    this_.binding.imageSizeSlider.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Runs for every callback, including unchecks and other button ids.
        this_.getDrawStyleViewModel().selectItem(this_.getDrawStyle());
    }
}
