/*
 * Forwards a slider's touch gestures to the fragment's drawHelper. Touching the slider calls
 * onSizeChangeStart and releasing it calls onSizeChangeEnd, which brackets the value changes made
 * during the drag. The helper is read again on each call, so a null helper turns both calls into
 * no-ops.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import drawing.DrawListener;
import com.google.android.material.slider.Slider;
import stickers.network.maker.frg.EditorDrawFragment;

public final class DrawSliderTouchListener implements Slider.OnSliderTouchListener {

    public final EditorDrawFragment fragment;

    public DrawSliderTouchListener(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override // slider.BaseOnSliderTouchListener
    public final void onStartTrackingTouch(Slider obj) {
        // The cast and null check only guard the parameter; nothing else reads the slider.
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        DrawListener drawListener = this.fragment.drawHelper;
        if (drawListener != null) {
            drawListener.onSizeChangeStart();
        }
    }

    @Override // slider.BaseOnSliderTouchListener
    public final void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        DrawListener drawListener = this.fragment.drawHelper;
        if (drawListener != null) {
            drawListener.onSizeChangeEnd();
        }
    }
}
