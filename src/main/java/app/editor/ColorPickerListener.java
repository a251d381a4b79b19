/*
 * Applies a color picked in the color list to the edited text style. The color always becomes the
 * border color, and it also becomes the shadow color unless the shadow style is PLAIN. The changed
 * style is then handed back to the view model with selectItem.
 */
package app.editor;

import app.editor.ui.ColorAdapter;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.models.TextStyleViewModel;
import style.EditorFontStyle2;

public final class ColorPickerListener implements ColorAdapter.ColorPickListener {
    public final TextStyleFragment2 editor;

    public ColorPickerListener(TextStyleFragment2 editor) {
        this.editor = editor;
    }

    @Override // app.editor.ui.ColorAdapter.ColorPickListener
    public final void onColorPicked(ColorModel colorModel) {
        // A null colorModel throws NullPointerException whose message uses the name colorCode.
        Intrinsics.checkNotNullParameter(colorModel, "colorCode");
        TextStyleFragment2 textStyleFragment = this.editor;
        EditorTextStyle editorTextStyle = textStyleFragment.textStyle;
        // With no style loaded, the pick is ignored and nothing is republished.
        if (editorTextStyle != null) {
            Intrinsics.checkNotNull(editorTextStyle);
            editorTextStyle.setBorderColor(colorModel);
            EditorTextStyle editorTextStyle2 = textStyleFragment.textStyle;
            Intrinsics.checkNotNull(editorTextStyle2);
            // A PLAIN shadow style keeps its shadow color, so in that case the pick changes only
            // the border.
            if (editorTextStyle2.getShadowStyle() != EditorFontStyle2.PLAIN) {
                EditorTextStyle editorTextStyle3 = textStyleFragment.textStyle;
                Intrinsics.checkNotNull(editorTextStyle3);
                editorTextStyle3.setShadowColor(colorModel);
            }
            TextStyleViewModel textStyleViewModel = textStyleFragment.getViewModel();
            EditorTextStyle editorTextStyle4 = textStyleFragment.textStyle;
            Intrinsics.checkNotNull(editorTextStyle4);
            textStyleViewModel.selectItem(editorTextStyle4);
        }
    }
}
