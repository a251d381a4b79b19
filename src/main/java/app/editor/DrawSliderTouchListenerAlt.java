/*
 * Relays the start and end of a slider drag to the fragment's drawHelper as onSizeChangeStart and
 * onSizeChangeEnd. The helper is looked up on every call, so a helper assigned or cleared later is
 * picked up. While it is null, touches have no effect.
 */
package app.editor;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import drawing.DrawListener;
import com.google.android.material.slider.Slider;
import stickers.network.maker.frg.EditorDrawFragment;

public final class DrawSliderTouchListenerAlt implements Slider.OnSliderTouchListener {

    public final EditorDrawFragment fragment;

    public DrawSliderTouchListenerAlt(EditorDrawFragment editorDrawFragment) {
        this.fragment = editorDrawFragment;
    }

    @Override // slider.BaseOnSliderTouchListener
    public final void onStartTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        DrawListener drawListener = this.fragment.drawHelper;
        if (drawListener != null) {
            drawListener.onSizeChangeStart();
        }
    }

    @Override // slider.BaseOnSliderTouchListener
    public final void onStopTrackingTouch(Slider obj) {
        // The slider is checked for null but not otherwise used; only the fragment's helper
        // receives the event.
        Slider slider = (Slider) obj;
        Intrinsics.checkNotNullParameter(slider, "slider");
        DrawListener drawListener = this.fragment.drawHelper;
        if (drawListener != null) {
            drawListener.onSizeChangeEnd();
        }
    }
}
