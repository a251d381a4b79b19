/*
 * Applies the shadow style chosen in a toggle group to the fragment's text style and republishes
 * the style through the view model's selectItem. Nothing happens while no style is loaded, for
 * uncheck events, or for button ids other than the three shadow buttons.
 */
package app.editor;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.editor.ui.ColorAdapter;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.R;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.models.TextStyleViewModel;
import style.EditorFontStyle2;

public final class ShadowToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TextStyleFragment2 editor;

    public ShadowToggleListener(TextStyleFragment2 editor) {
        this.editor = editor;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean flag) {
        int defaultPosition = TextStyleFragment2.DEFAULT_POSITION;
        TextStyleFragment2 editorFragment = this.editor;
        Intrinsics.checkNotNullParameter(editorFragment, "this$0");
        EditorTextStyle editorTextStyle = editorFragment.textStyle;
        if (editorTextStyle != null) {
            // PLAIN is applied without touching the color list, while the other two styles also
            // reselect the border color.
            if (i == R.id.no_shadow2) {
                if (!flag) {
                    return;
                }
                // The context comes from requireContext, which throws IllegalStateException when
                // the fragment is not attached.
                editorTextStyle.setShadowStyle(EditorFontStyle2.PLAIN, editorFragment.requireContext());
            } else {
                EditorFontStyle2 shadowStyle;
                if (i == R.id.shadow_12) {
                    if (!flag) {
                        return;
                    }
                    shadowStyle = EditorFontStyle2.OUTLINE;
                } else if (i == R.id.shadow_22) {
                    if (!flag) {
                        return;
                    }
                    shadowStyle = EditorFontStyle2.TEXT_3D;
                } else {
                    return;
                }
                editorTextStyle.setShadowStyle(shadowStyle, editorFragment.requireContext());

                // For OUTLINE and TEXT_3D, the list's selection is reset to the style's border
                // color after the style changes; colorAdapter must exist here or checkNotNull
                // throws.
                ColorAdapter colorAdapter = editorFragment.colorAdapter;
                Intrinsics.checkNotNull(colorAdapter);
                EditorTextStyle editorTextStyle2 = editorFragment.textStyle;
                Intrinsics.checkNotNull(editorTextStyle2);
                colorAdapter.setSelectedColor(editorTextStyle2.getBorderColor());
            }

            // This is reached only after one of the three buttons was checked, so unknown ids
            // never trigger a republish.
            TextStyleViewModel textStyleViewModel = editorFragment.getViewModel();
            EditorTextStyle editorTextStyle3 = editorFragment.textStyle;
            Intrinsics.checkNotNull(editorTextStyle3);
            textStyleViewModel.selectItem(editorTextStyle3);
        }
    }
}
