/*
 * Reacts to the color target toggle group by switching the shared color list and value slider of
 * TextStyleFragment2 between the border, font and label targets. Each branch acts only on the
 * check event of its button, and uncheck events do nothing. The border and label branches set
 * currentTab, which SliderValueListener and TextStyleObserver read. They then build a fresh
 * horizontal ColorAdapter in the fragment's colorAdapter field, preselect the style's color,
 * attach a pick listener, load the slider from the style and scroll to the selection. The font
 * branch leaves all of this to showTextColors.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.editor.ui.ColorAdapter;
import databinding.FragmentTextColorBinding;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.R;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.views.ShadowDragBall;
import stickers.network.util2.EditTarget;

public final class ColorTargetToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TextStyleFragment2 editor;

    public ColorTargetToggleListener(TextStyleFragment2 editor) {
        this.editor = editor;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        int defaultPosition = TextStyleFragment2.DEFAULT_POSITION;
        TextStyleFragment2 this$0 = ColorTargetToggleListener.this.editor;
        // checkNotNullParameter throws NullPointerException if the listener was built with a null
        // fragment.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // On the border tab the slider, icon and value text show the border width; the slider is
        // loaded with it below.
        if (checkedId == R.id.border_color_btn) {
            // Unchecking the border button, which happens when another target is checked, changes
            // nothing.
            if (isChecked) {
                // currentTab is set before anything else so that slider moves and style updates
                // handled by the other listeners follow the new target.
                this$0.currentTab = EditTarget.BORDER;
                FragmentTextColorBinding fragmentCropAdjustBinding = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding);
                fragmentCropAdjustBinding.valueSlider.setVisibility(View.VISIBLE);
                FragmentTextColorBinding fragmentCropAdjustBinding2 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding2);
                fragmentCropAdjustBinding2.sliderIcon.setVisibility(View.VISIBLE);
                FragmentTextColorBinding fragmentCropAdjustBinding3 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding3);
                fragmentCropAdjustBinding3.sliderValueText.setVisibility(View.VISIBLE);
                this$0.requireActivity();

                // Orientation 0 is LinearLayoutManager's horizontal orientation, not reversed; the
                // manager is kept in a local so the final scroll can use it directly.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this$0.requireActivity(), 0, false);
                FragmentTextColorBinding fragmentCropAdjustBinding4 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding4);
                ((RecyclerView) fragmentCropAdjustBinding4.colorList).setLayoutManager(layoutManager);
                // A new adapter replaces the previous one on every check, so selection state from
                // the former target is not carried over; other listeners reading this field see
                // the new adapter.
                ColorAdapter colorAdapter = new ColorAdapter(this$0.requireActivity(), 2);
                this$0.colorAdapter = colorAdapter;
                // Without a loaded style, no color is preselected here and the slider block below
                // is skipped, so the slider keeps its current value.
                EditorTextStyle editorTextStyle = this$0.textStyle;
                if (editorTextStyle != null) {
                    colorAdapter.setSelectedColor(editorTextStyle.getBorderColor());
                }

                FragmentTextColorBinding fragmentCropAdjustBinding5 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding5);
                fragmentCropAdjustBinding5.sliderIcon.setImageResource(R.drawable
                        .format_text_variant_outline);
                ColorAdapter colorAdapter2 = this$0.colorAdapter;
                Intrinsics.checkNotNull(colorAdapter2);
                // The listener is set before the adapter is attached, so picks in the new list go
                // to ColorPickerListener, which writes the border color.
                colorAdapter2.listener = new ColorPickerListener(this$0);
                FragmentTextColorBinding fragmentCropAdjustBinding6 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding6);
                ((RecyclerView) fragmentCropAdjustBinding6.colorList).setAdapter(this$0.colorAdapter);

                // The slider shows the exact border width while the text shows it rounded; for a
                // width of 4.6 the slider gets 4.6 and the text reads 5.
                if (this$0.textStyle != null) {
                    FragmentTextColorBinding fragmentCropAdjustBinding7 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentCropAdjustBinding7);
                    EditorTextStyle editorTextStyle2 = this$0.textStyle;
                    Intrinsics.checkNotNull(editorTextStyle2);
                    float borderWidth = editorTextStyle2.getBorderWidth();
                    fragmentCropAdjustBinding7.valueSlider.setValue(borderWidth);

                    FragmentTextColorBinding fragmentCropAdjustBinding8 = this$0.binding;
                    Intrinsics.checkNotNull(fragmentCropAdjustBinding8);
                    EditorTextStyle editorTextStyle3 = this$0.textStyle;
                    Intrinsics.checkNotNull(editorTextStyle3);
                    double borderWidthValue = editorTextStyle3.getBorderWidth();
                    // Math.round would return 0 for NaN, so this check makes a NaN width fail with
                    // IllegalArgumentException instead of showing 0.
                    if (Double.isNaN(borderWidthValue)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    // Math.round on a double returns a long, so the text has no decimal part.
                    fragmentCropAdjustBinding8.sliderValueText.setText(String.valueOf(Math.round(borderWidthValue)));
                }

                ColorAdapter colorAdapter3 = this$0.colorAdapter;
                Intrinsics.checkNotNull(colorAdapter3);
                // Only a non-negative selected position is scrolled to; otherwise the list keeps
                // its position.
                int i = colorAdapter3.getSelectedPosition();
                if (i >= 0) {
                    layoutManager.scrollToPosition(i);
                    return;
                }
                return;
            }
            return;
        }

        // The font target is set up entirely by showTextColors; an uncheck of this button is
        // ignored.
        if (checkedId == R.id.font_color_btn) {
            if (isChecked) {
                this$0.showTextColors();
                return;
            }
            return;
        }

        // Unlike the border branch, the label branch hides the shadow drag ball and the secondary
        // options view before rebuilding the list.
        if (checkedId == R.id.label_color_btn && isChecked) {
            this$0.currentTab = EditTarget.LABEL;
            FragmentTextColorBinding fragmentCropAdjustBinding9 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding9);
            ((ShadowDragBall) fragmentCropAdjustBinding9.shadowDragBall).setVisibility(View.GONE);
            FragmentTextColorBinding fragmentCropAdjustBinding10 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding10);
            fragmentCropAdjustBinding10.secondaryOptionsView.setVisibility(View.GONE);
            this$0.requireActivity();

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(this$0.requireActivity(), 0, false);
            FragmentTextColorBinding fragmentCropAdjustBinding11 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding11);
            ((RecyclerView) fragmentCropAdjustBinding11.colorList).setLayoutManager(layoutManager2);
            ColorAdapter colorAdapter4 = new ColorAdapter(this$0.requireActivity(), 3);
            this$0.colorAdapter = colorAdapter4;
            EditorTextStyle editorTextStyle4 = this$0.textStyle;
            if (editorTextStyle4 != null) {
                colorAdapter4.setSelectedColor(editorTextStyle4.getLabelColor());
            }

            FragmentTextColorBinding fragmentCropAdjustBinding12 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding12);
            // The slider icon switches to an opacity icon because here the slider edits the label
            // color's alpha as a percentage.
            fragmentCropAdjustBinding12.sliderIcon.setImageResource(R.drawable.ic_opacity_24px);
            FragmentTextColorBinding fragmentCropAdjustBinding13 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding13);
            fragmentCropAdjustBinding13.sliderIcon.setVisibility(View.VISIBLE);
            FragmentTextColorBinding fragmentCropAdjustBinding14 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding14);
            fragmentCropAdjustBinding14.valueSlider.setVisibility(View.VISIBLE);
            FragmentTextColorBinding fragmentCropAdjustBinding15 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding15);
            fragmentCropAdjustBinding15.sliderValueText.setVisibility(View.VISIBLE);
            ColorAdapter colorAdapter5 = this$0.colorAdapter;
            if (colorAdapter5 != null) {
                // Picks in the label list go to TextColorSelectListener rather than
                // ColorPickerListener.
                colorAdapter5.listener = new TextColorSelectListener(this$0);
            }

            FragmentTextColorBinding fragmentCropAdjustBinding16 = this$0.binding;
            Intrinsics.checkNotNull(fragmentCropAdjustBinding16);
            ((RecyclerView) fragmentCropAdjustBinding16.colorList).setAdapter(this$0.colorAdapter);
            EditorTextStyle editorTextStyle5 = this$0.textStyle;
            if (editorTextStyle5 != null) {
                // The 0–255 alpha becomes a whole percentage: alpha 191 gives 191 / 255 * 100 =
                // 74.9, which rounds to 75 for both the slider and the text.
                int round = Math.round((editorTextStyle5.getLabelColor().getAlpha() / 255.0f) * 100);
                FragmentTextColorBinding fragmentCropAdjustBinding17 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding17);
                fragmentCropAdjustBinding17.valueSlider.setValue(round);

                FragmentTextColorBinding fragmentCropAdjustBinding18 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding18);
                fragmentCropAdjustBinding18.sliderValueText.setText(String.valueOf(round));
            }
            ColorAdapter colorAdapter6 = this$0.colorAdapter;
            Intrinsics.checkNotNull(colorAdapter6);
            // As in the border branch, the list is scrolled only when the adapter reports a
            // non-negative selected position.
            int i2 = colorAdapter6.getSelectedPosition();
            if (i2 >= 0) {
                FragmentTextColorBinding fragmentCropAdjustBinding19 = this$0.binding;
                Intrinsics.checkNotNull(fragmentCropAdjustBinding19);
                ((RecyclerView) fragmentCropAdjustBinding19.colorList).scrollToPosition(i2);
            }
        }
    }
}
