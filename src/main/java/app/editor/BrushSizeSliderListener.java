/*
 * Reacts to the brush size slider. Each value change is written into the fragment's draw style,
 * and the updated style is pushed to the draw style view model. The draw helper, if set, gets the
 * same value through onSizeChanged.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import drawing.DrawListener;
import stickers.network.maker.frg.EditorDrawFragment;

public final class BrushSizeSliderListener implements Slider.OnChangeListener {

    public final EditorDrawFragment fragment;

    public BrushSizeSliderListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        int invalidPosition = EditorDrawFragment.INVALID_POSITION;
        EditorDrawFragment this_ = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        // The size is stored before selectItem so that the view model receives the style that
        // already holds the new value.
        this_.getDrawStyle().setBrushSize(value);
        this_.getDrawStyleViewModel().selectItem(this_.getDrawStyle());
        DrawListener drawListener = this_.drawHelper;
        // With no draw helper, only the style and the view model are updated.
        if (drawListener != null) {
            drawListener.onSizeChanged(value);
        }
    }
}
