/*
 * Slider listener that keeps the crop-adjust fragment's brush in step with the slider. Each value
 * change sets the cropping view's brush size and resizes the size preview. The binding is read and
 * checked before each use, so a change that arrives after the fragment's view is gone throws.
 */
package app.stickers.ui;

import android.util.TypedValue;

import com.google.android.material.slider.Slider;

import databinding.FragmentCropAdjustBinding;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.frg.CropAdjustFragment;
import stickers.network.maker.views.AdjustCroppingView;
import stickers.network.maker.views.DrawImageSizePreview;

public final class BrushSizeListener implements Slider.OnChangeListener
{
    public final CropAdjustFragment fragment;

    @Override
    public final void onValueChange (Slider slider, float f, boolean z)
    {
        int i = CropAdjustFragment.NO_FLAGS;
        CropAdjustFragment cropAdjustFragment = fragment;
        Intrinsics.checkNotNullParameter(cropAdjustFragment, "this$0");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        FragmentCropAdjustBinding binding = cropAdjustFragment.binding;
        Intrinsics.checkNotNull(binding);
        ((AdjustCroppingView) binding.imgPhotoEditorSticker).setBrushSize(f);
        // The brush gets the raw slider value, while the preview converts it from dp to pixels
        // (unit 1 is COMPLEX_UNIT_DIP). For example, f = 10 on a screen with density 2.0 draws a
        // 20 px preview.
        FragmentCropAdjustBinding binding3 = cropAdjustFragment.binding;
        Intrinsics.checkNotNull(binding3);
        ((DrawImageSizePreview) binding3.sizeAdjPreview).setDrawSize(TypedValue.applyDimension(1, f, cropAdjustFragment.getResources().getDisplayMetrics()));
    }

    public BrushSizeListener(CropAdjustFragment cropAdjustFragment)
    {
        fragment = cropAdjustFragment;
    }
}
