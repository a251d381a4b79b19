/*
 * Writes value-slider moves made by the user into the text style field picked by the fragment's
 * currentTab. It shows the rounded value beside the slider and republishes the style through the
 * view model. Changes made in code, such as setValue calls from the other listeners, are skipped
 * because the Material slider reports fromUser as false for them.
 */
package app.editor;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import databinding.FragmentTextColorBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.models.TextStyleViewModel;

public final class SliderValueListener implements Slider.OnChangeListener {
    public final TextStyleFragment2 editor;

    public SliderValueListener(TextStyleFragment2 editor) {
        this.editor = editor;
    }

    @Override // com.google.android.material.slider.BaseOnChangeListener
    public final void onValueChange(Slider obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        int defaultPosition = TextStyleFragment2.DEFAULT_POSITION;
        TextStyleFragment2 this$0 = this.editor;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(slider, "slider");
        if (fromUser) {
            FragmentTextColorBinding fragmentCropAdjustBinding = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding);

            // Kotlin's roundToInt rounds halves up, so 2.5 shows 3.
            int value_i = MathKt.roundToInt(value);

            fragmentCropAdjustBinding.sliderValueText.setText(String.valueOf(value_i));
            // Ordinal 0 sets the text color's alpha, 1 the border width and 2 the label color's
            // alpha; any other ordinal changes nothing but still republishes.
            int ordinal = this$0.currentTab.ordinal();
            ColorModel colorModel = null;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    EditorTextStyle editorTextStyle3 = this$0.textStyle;
                    if (editorTextStyle3 != null) {
                        editorTextStyle3.setBorderWidth(value);
                    }
                } else if (ordinal == 2) {
                    EditorTextStyle editorTextStyle2 = this$0.textStyle;
                    if (editorTextStyle2 != null) {
                        colorModel = editorTextStyle2.getLabelColor();
                    }
                    if (colorModel != null) {
                        // The cast truncates where the text rounds: a value of 42.6 shows 43 but
                        // stores alpha 42.
                        colorModel.setAlpha((int) value);
                    }
                }
            } else {
                EditorTextStyle editorTextStyle = this$0.textStyle;
                if (editorTextStyle != null) {
                    colorModel = editorTextStyle.getTextColor();
                }
                if (colorModel != null) {
                    colorModel.setAlpha((int) value);
                }
            }
            TextStyleViewModel textStyleModel = this$0.getViewModel();
            EditorTextStyle editorTextStyle4 = this$0.textStyle;
            // textStyle must be set by now: the branches above skip a null style, but this check
            // throws NullPointerException for one.
            Intrinsics.checkNotNull(editorTextStyle4);
            textStyleModel.selectItem(editorTextStyle4);
        }
    }
}
