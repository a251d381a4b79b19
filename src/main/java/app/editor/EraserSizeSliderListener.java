/*
 * Reacts to the eraser size slider. It forces the draw style into ERASE mode, stores the new
 * eraser size and pushes the style to the draw style view model. Unlike the brush and image size
 * listeners, it does not notify the draw helper.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import stickers.network.maker.frg.EditorDrawFragment;
import stickers.network.maker.photoeditor.BrushDrawingView;

public final class EraserSizeSliderListener implements Slider.OnChangeListener {

    public final EditorDrawFragment fragment;

    public EraserSizeSliderListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        int invalidPosition = EditorDrawFragment.INVALID_POSITION;
        EditorDrawFragment this_ = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        this_.getDrawStyle().setDrawType(BrushDrawingView.DrawType.ERASE);
        this_.getDrawStyle().setEraserSize(value);
        this_.getDrawStyleViewModel().selectItem(this_.getDrawStyle());
    }
}
