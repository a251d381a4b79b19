/*
 * Reacts to the image size slider. The value is stored as the draw style's image size, and the
 * style is pushed to the draw style view model. The draw helper, if set, receives the same value
 * through onSizeChanged, the same call the brush size listener makes.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import drawing.DrawListener;
import stickers.network.maker.frg.EditorDrawFragment;

public final class ImageSizeSliderListener implements Slider.OnChangeListener {

    public final EditorDrawFragment fragment;

    public ImageSizeSliderListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        int invalidPosition = EditorDrawFragment.INVALID_POSITION;
        EditorDrawFragment this_ = fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        this_.getDrawStyle().setImageSize(value);
        this_.getDrawStyleViewModel().selectItem(this_.getDrawStyle());
        DrawListener drawListener = this_.drawHelper;
        if (drawListener != null) {
            drawListener.onSizeChanged(value);
        }
    }
}
