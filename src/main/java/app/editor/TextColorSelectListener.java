/*
 * Applies a picked color to the text style when one exists. The color becomes the label color, its
 * alpha is set from the value slider's current reading, and the updated style goes to the text
 * style view model.
 */
package app.editor;

import app.editor.ui.ColorAdapter;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.EditorTextStyle;

public final class TextColorSelectListener implements ColorAdapter.ColorPickListener {

    public final TextStyleFragment2 textFragment;

    public TextColorSelectListener(TextStyleFragment2 textStyleFragment) {
        this.textFragment = textStyleFragment;
    }

    @Override
    public final void onColorSelected(ColorModel colorCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        TextStyleFragment2 this_ = textFragment;
        EditorTextStyle textStyle = this_.textStyle;
        if (textStyle != null) {
            textStyle.setLabelColor(colorCode);
            colorCode.getOrientation().toString();
            // The slider value is truncated to an int before it is used as alpha, so 127.9 becomes
            // 127.
            this_.textStyle.getLabelColor().setAlpha((int) this_.binding.valueSlider.getValue());
            this_.getTextStyleViewModel().selectItem(this_.textStyle);
        }
    }
}
