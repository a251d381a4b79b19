package app.editor;

import com.google.android.material.slider.Slider;

import checks.Intrinsics;
import drawing.DrawListener;
import slider.BaseOnSliderTouchListener;
import stickers.network.maker.frg.EditorDrawFragment;

/**
 * Brackets a slider drag with start and end calls on the fragment's draw helper. When drawHelper
 * is null, both calls are skipped.
 */
public final class DrawSliderTouchListener implements BaseOnSliderTouchListener {

    public final EditorDrawFragment fragment;

    public DrawSliderTouchListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override // slider.BaseOnSliderTouchListener
    public final void onStartTrackingTouch(Object obj) {
        // The cast throws ClassCastException if this listener is attached to something other than
        // a Slider.
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        DrawListener drawListener = this.fragment.drawHelper;
        if (drawListener != null) {
            drawListener.onSizeChangeStart();
        }
    }

    @Override // slider.BaseOnSliderTouchListener
    public final void onStopTrackingTouch(Object obj) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        DrawListener drawListener = this.fragment.drawHelper;
        if (drawListener != null) {
            drawListener.onSizeChangeEnd();
        }
    }
}
