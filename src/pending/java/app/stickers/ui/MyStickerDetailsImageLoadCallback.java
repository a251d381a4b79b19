package app.stickers.ui;

import android.graphics.drawable.Drawable;

import java.util.Objects;

import databinding.FragmentMyStickerDetailsBinding;
import stickers.network.frg.MyStickerDetailsFragment;

/**
 * Image-load callback. Success enables all eight action buttons, and a failure leaves them as they
 * are.
 */
public final class MyStickerDetailsImageLoadCallback implements p4.h_2<Drawable> {

    public final MyStickerDetailsFragment fragment;

    public MyStickerDetailsImageLoadCallback(MyStickerDetailsFragment myStickerDetailsFragment) {
        this.fragment = myStickerDetailsFragment;
    }

    @Override // p4.h_2
    public final void d(a4.t_2 error) {
    }

    // Enables the actions once the image is ready.
    @Override // p4.h_2
    public final void b(Drawable drawable) {
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        FragmentMyStickerDetailsBinding binding = myStickerDetailsFragment.binding;
        // Binding is read again for each button. If it is null, this first check throws before any
        // button is enabled, and nothing catches it.
        Objects.requireNonNull(binding);
        binding.firstActionButton.setEnabled(true);
        FragmentMyStickerDetailsBinding binding2 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding2);
        binding2.secondActionButton.setEnabled(true);
        FragmentMyStickerDetailsBinding binding3 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding3);
        binding3.thirdActionButton.setEnabled(true);
        FragmentMyStickerDetailsBinding binding4 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding4);
        binding4.fourthActionButton.setEnabled(true);
        FragmentMyStickerDetailsBinding binding5 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding5);
        binding5.fifthActionButton.setEnabled(true);
        FragmentMyStickerDetailsBinding binding6 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding6);
        binding6.sixthActionButton.setEnabled(true);
        FragmentMyStickerDetailsBinding binding7 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding7);
        binding7.seventhActionButton.setEnabled(true);
        FragmentMyStickerDetailsBinding binding8 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding8);
        binding8.eighthActionButton.setEnabled(true);
    }
}
