/*
 * Syncs the text color screen of TextStyleFragment2 with each text style the observed data emits.
 * It stores the style in the fragment and hides the label color button for the PLAIN, OUTLINE and
 * TEXT_3D shadow styles. It then moves the shared color list's selection to the current target's
 * color and scrolls to it. While autoSelect is set, it also loads the text color and its opacity.
 * Everything after the cast runs inside one try block whose catch ignores every exception, so a
 * failure ends the update quietly.
 */
package app.editor;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.List;

import app.editor.ui.ColorAdapter;
import databinding.FragmentTextColorBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import stickers.network.maker.models.ColorModel;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.util2.EditTarget;
import style.EditorFontStyle2;

public final class TextStyleObserver implements Observer {
    public final TextStyleFragment2 editor;

    public TextStyleObserver(TextStyleFragment2 editor) {
        this.editor = editor;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        EditorTextStyle newStyle = (EditorTextStyle) obj;
        int defaultPosition = TextStyleFragment2.DEFAULT_POSITION;
        TextStyleFragment2 this$0 = this.editor;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // A null style is stored as is; its shadow style then counts as null, so the label
            // button is shown below.
            this$0.textStyle = newStyle;
            EditorTextStyle editorTextStyle = this$0.textStyle;
            EditorFontStyle2 shadowStyle = editorTextStyle != null ? editorTextStyle.getShadowStyle() : null;
            boolean z_2 = false;
            // The label button is hidden for PLAIN, OUTLINE and TEXT_3D, and shown for any other
            // shadow style or when there is none.
            if (shadowStyle != null &&
                    (shadowStyle == EditorFontStyle2.PLAIN || shadowStyle == EditorFontStyle2.OUTLINE
                            || shadowStyle == EditorFontStyle2.TEXT_3D)) {
                z_2 = true;
            }
            if (!z_2) {
                // For other or missing shadow styles the label target is offered again; the
                // checked target is not changed in that case.
                FragmentTextColorBinding fragmentCropAdjustBinding =
                        this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding);
                fragmentCropAdjustBinding.labelColorBtn.setVisibility(View.VISIBLE);

            } else {
                FragmentTextColorBinding fragmentCropAdjustBinding = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding);
                fragmentCropAdjustBinding.labelColorBtn.setVisibility(View.GONE);

                FragmentTextColorBinding fragmentCropAdjustBinding1 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding1);
                // In single-selection mode getCheckedButtonId reports View.NO_ID when nothing is
                // checked, which never matches the label button's id.
                int checkedButtonId = ((MaterialButtonToggleGroup) fragmentCropAdjustBinding1.colorTargetGroup).getCheckedButtonId();
                FragmentTextColorBinding fragmentCropAdjustBinding2 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding2);
                // If the hidden label button was the checked target, the font color button is
                // checked instead, and check notifies the group's registered checked listeners.
                if (checkedButtonId == fragmentCropAdjustBinding2.labelColorBtn.getId()) {
                    FragmentTextColorBinding fragmentCropAdjustBinding3 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentCropAdjustBinding3);
                    MaterialButtonToggleGroup materialButtonToggleGroup =
                            (MaterialButtonToggleGroup) fragmentCropAdjustBinding3.colorTargetGroup;
                    FragmentTextColorBinding fragmentCropAdjustBinding4 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentCropAdjustBinding4);
                    materialButtonToggleGroup.check(fragmentCropAdjustBinding4.fontColorBtn.getId());
                }
            }

            // The labelled block is left with break as soon as there is nothing to move, which
            // also skips the scroll at its end.
            updateSelection:
            {
                // clr_index is the row of the adapter's old selection and clr_index2 the row of
                // the style's color; both index the adapter's colors list.
                int clr_index = 0;
                int clr_index2 = 0;
                if (this$0.currentTab == EditTarget.TEXT) {
                    ColorAdapter colorAdapter = this$0.colorAdapter;
                    // For each target the adapter's selectedColor field is read directly, and a
                    // missing adapter reads as null.
                    ColorModel colorModel = colorAdapter != null ? colorAdapter.selectedColor : null;
                    EditorTextStyle editorTextStyle2 = this$0.textStyle;
                    ColorModel textColor = editorTextStyle2 != null ? editorTextStyle2.getTextColor() : null;
                    // areEqual is null-safe, so a null selection matching a null text color also
                    // counts as unchanged.
                    if (Intrinsics.areEqual(colorModel, textColor)) {
                        break updateSelection;
                    }

                    ColorAdapter colorAdapter2 = this$0.colorAdapter;
                    List<ColorModel> items = colorAdapter2 != null ? colorAdapter2.colors : null;
                    // The colors list must be reachable: with no adapter, checkNotNull throws, and
                    // the catch ends the whole update, autoSelect handling included.
                    Intrinsics.checkNotNull(items);
                    ColorAdapter colorAdapter3 = this$0.colorAdapter;
                    // This is -1 when the old selection is null or not in the list, and that -1 is
                    // not passed to notifyItemChanged below.
                    clr_index = items.indexOf(colorAdapter3 != null ? colorAdapter3.selectedColor : null);

                    ColorAdapter colorAdapter4 = this$0.colorAdapter;
                    List<ColorModel> items2 = colorAdapter4 != null ? colorAdapter4.colors : null;
                    Intrinsics.checkNotNull(items2);
                    EditorTextStyle editorTextStyle3 = this$0.textStyle;
                    clr_index2 = items2.indexOf(editorTextStyle3 != null ? editorTextStyle3.getTextColor() : null);

                    // A color absent from the list leaves the old selection in place and the list
                    // unscrolled.
                    if (clr_index2 < 0) {
                        break updateSelection;
                    }
                    // Example: with the old selection at row 2 and the new color at row 5,
                    // selectedColor becomes the new color, rows 5 and 2 are redrawn, and the list
                    // scrolls to 5.
                    ColorAdapter colorAdapter5 = this$0.colorAdapter;
                    if (colorAdapter5 != null) {
                        EditorTextStyle editorTextStyle4 = this$0.textStyle;
                        colorAdapter5.selectedColor = editorTextStyle4 != null ? editorTextStyle4.getTextColor() : null;
                    }
                    // notifyItemChanged redraws just one row, so only the new and old selections
                    // rebind.
                    RecyclerView.Adapter colorAdapter6 = this$0.colorAdapter;
                    if (colorAdapter6 != null) {
                        colorAdapter6.notifyItemChanged(clr_index2);
                    }
                    RecyclerView.Adapter colorAdapter7 = this$0.colorAdapter;
                    if (colorAdapter7 != null && clr_index >= 0) {
                        colorAdapter7.notifyItemChanged(clr_index);
                    }
                } else if (this$0.currentTab == EditTarget.BORDER) {
                    ColorAdapter colorAdapter8 = this$0.colorAdapter;
                    ColorModel colorModel2 = colorAdapter8 != null ? colorAdapter8.selectedColor : null;
                    EditorTextStyle editorTextStyle5 = this$0.textStyle;
                    ColorModel borderColor = editorTextStyle5 != null ?
                            editorTextStyle5.getBorderColor() : null;
                    if (Intrinsics.areEqual(colorModel2, borderColor)) {
                        break updateSelection;
                    }

                    ColorAdapter colorAdapter9 = this$0.colorAdapter;
                    List<ColorModel> items3 = colorAdapter9 != null ? colorAdapter9.colors : null;
                    Intrinsics.checkNotNull(items3);
                    ColorAdapter colorAdapter10 = this$0.colorAdapter;
                    clr_index = items3.indexOf(colorAdapter10 != null ? colorAdapter10.selectedColor : null);

                    ColorAdapter colorAdapter11 = this$0.colorAdapter;
                    List<ColorModel> items4 = colorAdapter11 != null ? colorAdapter11.colors : null;
                    Intrinsics.checkNotNull(items4);
                    EditorTextStyle editorTextStyle6 = this$0.textStyle;
                    clr_index2 = items4.indexOf(editorTextStyle6 != null ? editorTextStyle6.getBorderColor() : null);

                    if (clr_index2 < 0) {
                        break updateSelection;
                    }
                    ColorAdapter colorAdapter12 = this$0.colorAdapter;
                    if (colorAdapter12 != null) {
                        EditorTextStyle editorTextStyle7 = this$0.textStyle;
                        colorAdapter12.selectedColor = editorTextStyle7 != null ?
                                editorTextStyle7.getBorderColor() : null;
                    }
                    RecyclerView.Adapter colorAdapter13 = this$0.colorAdapter;
                    if (colorAdapter13 != null) {
                        colorAdapter13.notifyItemChanged(clr_index2);
                    }
                    RecyclerView.Adapter colorAdapter14 = this$0.colorAdapter;
                    if (colorAdapter14 != null && clr_index >= 0) {
                        colorAdapter14.notifyItemChanged(clr_index);
                    }
                } else {
                    // Any other target leaves the list untouched.
                    if (this$0.currentTab != EditTarget.LABEL) {
                        break updateSelection;
                    }
                    ColorAdapter colorAdapter15 = this$0.colorAdapter;
                    // Unlike the two branches above, the comparison runs only when a selection
                    // exists; with no selection, the search below always runs.
                    if (colorAdapter15 != null && colorAdapter15.selectedColor != null) {
                        EditorTextStyle labelStyle = this$0.textStyle;
                        // equals is called on the selected color, so ColorModel's own equality
                        // decides a match; it compares against null when there is no style.
                        if (colorAdapter15.selectedColor.equals(labelStyle != null ?
                                labelStyle.getLabelColor() : null)) {
                            break updateSelection;
                        }
                    }

                    ColorAdapter colorAdapter16 = this$0.colorAdapter;
                    List<ColorModel> items5 = colorAdapter16 != null ? colorAdapter16.colors : null;
                    Intrinsics.checkNotNull(items5);
                    ColorAdapter colorAdapter17 = this$0.colorAdapter;
                    clr_index = items5.indexOf(colorAdapter17 != null ?
                            colorAdapter17.selectedColor : null);

                    ColorAdapter colorAdapter18 = this$0.colorAdapter;
                    List<ColorModel> items6 = colorAdapter18 != null ? colorAdapter18.colors : null;
                    Intrinsics.checkNotNull(items6);
                    EditorTextStyle editorTextStyle8 = this$0.textStyle;
                    clr_index2 = items6.indexOf(editorTextStyle8 != null ?
                            editorTextStyle8.getLabelColor() : null);

                    if (clr_index2 < 0) {
                        break updateSelection;
                    }
                    ColorAdapter colorAdapter19 = this$0.colorAdapter;
                    if (colorAdapter19 != null) {
                        EditorTextStyle editorTextStyle9 = this$0.textStyle;
                        colorAdapter19.selectedColor = editorTextStyle9 != null ?
                                editorTextStyle9.getLabelColor() : null;
                    }
                    RecyclerView.Adapter colorAdapter20 = this$0.colorAdapter;
                    if (colorAdapter20 != null) {
                        colorAdapter20.notifyItemChanged(clr_index2);
                    }
                    RecyclerView.Adapter colorAdapter21 = this$0.colorAdapter;
                    if (colorAdapter21 != null && clr_index >= 0) {
                        colorAdapter21.notifyItemChanged(clr_index);
                    }
                }

                // This is reached only when clr_index2 was found, so the scroll always targets a
                // real row; the layout manager must be set or checkNotNull throws.
                FragmentTextColorBinding fragmentCropAdjustBinding5 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding5);
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) fragmentCropAdjustBinding5.colorList).getLayoutManager();
                Intrinsics.checkNotNull(layoutManager);
                layoutManager.scrollToPosition(clr_index2);
            }

            // autoSelect is a one-shot flag: the text color is selected and loaded regardless of
            // currentTab, and the flag is cleared only after every step succeeds.
            if (this$0.autoSelect) {
                EditorTextStyle editorTextStyle10 = this$0.textStyle;

                // With no style, neither the selection nor the slider is touched, but the scroll
                // and the flag reset still run.
                if (editorTextStyle10 != null) {
                    ColorAdapter colorAdapter = this$0.colorAdapter;
                    if (colorAdapter != null) {
                        colorAdapter.setSelectedColor(editorTextStyle10.getTextColor());
                    }
                }

                EditorTextStyle editorTextStyle11 = this$0.textStyle;
                if (editorTextStyle11 != null) {
                    ColorModel textColor = editorTextStyle11.getTextColor();
                    // A style without a text color makes checkNotNull throw, and the catch then
                    // leaves autoSelect set for the next emission.
                    Intrinsics.checkNotNull(textColor);
                    // The 0–255 alpha becomes a percentage: alpha 128 gives 128 / 255 * 100 =
                    // 50.2, which roundToInt makes 50.
                    int round = MathKt.roundToInt((textColor.getAlpha() / 255.0f) * 100);
                    FragmentTextColorBinding fragmentCropAdjustBinding = this$0.binding;
                    Intrinsics.checkNotNull(fragmentCropAdjustBinding);
                    // A listener such as SliderValueListener ignores this change, since setValue
                    // reports fromUser as false.
                    fragmentCropAdjustBinding.valueSlider.setValue(round);
                    FragmentTextColorBinding fragmentCropAdjustBinding2 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentCropAdjustBinding2);
                    fragmentCropAdjustBinding2.sliderValueText.setText(String.valueOf(round));
                }

                ColorAdapter colorAdapter2 = this$0.colorAdapter;
                Intrinsics.checkNotNull(colorAdapter2);
                // Only a non-negative selected position is scrolled to.
                int i = colorAdapter2.getSelectedPosition();
                if (i >= 0) {
                    FragmentTextColorBinding fragmentCropAdjustBinding3 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentCropAdjustBinding3);

                    ((RecyclerView) fragmentCropAdjustBinding3.colorList).scrollToPosition(i);
                }

                this$0.autoSelect = false;
            }
        } catch (Exception unused) {
        }
    }
}
