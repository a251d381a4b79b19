package app.stickers.ui;

import com.google.android.material.slider.Slider;

import java.util.Objects;

import databinding.FragmentCropAdjustBinding;
import stickers.network.frg.CropAdjustFragment;
import stickers.network.maker.views.DrawImageSizePreview;

/**
 * The size preview fades in over 100 ms in onStartTrackingTouch and fades out over 500 ms in onStopTrackingTouch. Hiding therefore
 * takes five times as long as showing.
 */
public final class CropAdjustSliderListener implements Slider.OnSliderTouchListener {
    public final CropAdjustFragment fragment;

    public CropAdjustSliderListener(CropAdjustFragment fragment) {
        this.fragment = fragment;
    }

    // Fades the size preview in.
    @Override // Slider.OnSliderTouchListener
    public final void onStartTrackingTouch(Slider slider) {
        CropAdjustFragment cropAdjustFragment = this.fragment;
        try {
            FragmentCropAdjustBinding fragmentCropAdjustBinding = cropAdjustFragment.binding;
            // A null binding throws here and is swallowed, so nothing animates once the view is
            // gone.
            Objects.requireNonNull(fragmentCropAdjustBinding);
            DrawImageSizePreview drawImageSizePreview = fragmentCropAdjustBinding.sizeAdjPreview;
            drawImageSizePreview.animate().alpha(1.0f).setDuration(100).withStartAction(new SizePreviewTask(cropAdjustFragment, 6)).start();
        } catch (Exception ignored) {
        }
    }

    // Fades the size preview out.
    @Override // Slider.OnSliderTouchListener
    public final void onStopTrackingTouch(Slider slider) {
        CropAdjustFragment cropAdjustFragment = this.fragment;
        try {
            FragmentCropAdjustBinding fragmentCropAdjustBinding = cropAdjustFragment.binding;
            Objects.requireNonNull(fragmentCropAdjustBinding);
            DrawImageSizePreview drawImageSizePreview = fragmentCropAdjustBinding.sizeAdjPreview;
            // The end action runs only after the 500 ms fade finishes.
            drawImageSizePreview.animate().alpha(0.0f).setDuration(500).withEndAction(new SizePreviewTask(cropAdjustFragment, 3)).start();
        } catch (Exception ignored) {
        }
    }
}
