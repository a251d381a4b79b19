package app.editor;

import com.google.android.material.slider.Slider;

import drawing.DrawListener;
import stickers.network.maker.frg.EditorDrawFragment;

/**
 * Same flow as the brush slider, but for image size. The draw listener gets image sizes through
 * the same onSizeChanged call.
 */
public final class ImageSizeSliderListener implements ua.a_2 {

    public final EditorDrawFragment fragment;

    public ImageSizeSliderListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override
    public final void a(Object obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        int invalidPosition = EditorDrawFragment.INVALID_POSITION;
        EditorDrawFragment this_ = fragment;
        ag.l_2.f(this_, "this$0");
        ag.l_2.f(slider, "<anonymous parameter 0>");
        this_.getDrawStyle().setImageSize(value);
        this_.getDrawStyleViewModel().selectItem(this_.getDrawStyle());
        // With no draw listener attached, only the stored style and view model change.
        DrawListener drawListener = this_.drawListener;
        if (drawListener != null) {
            drawListener.onSizeChanged(value);
        }
    }
}
