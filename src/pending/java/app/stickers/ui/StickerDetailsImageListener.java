package app.stickers.ui;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import databinding.StickerDetailsBinding;
import stickers.network.frg.StickerDetailsFragment;

/**
 * When b receives the drawable, the five action buttons are enabled and
 * StickerFavoriteContinuation is started. d ignores its argument.
 */
public final class StickerDetailsImageListener implements p4.h_2<Drawable> {
    public final StickerDetailsFragment fragment;

    public StickerDetailsImageListener(StickerDetailsFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void d(a4.t_2 exception) {
    }

    @Override
    public final void b(Drawable drawable) {
        StickerDetailsFragment owner = fragment;

        StickerDetailsBinding stickerDetailsBinding;

        stickerDetailsBinding = owner.binding;
        // Assumes the binding is non-null when the image arrives. Unlike other listeners here,
        // this one does not check.
        stickerDetailsBinding.shareButton.setEnabled(true);

        stickerDetailsBinding = owner.binding;
        stickerDetailsBinding.saveButton.setEnabled(true);

        stickerDetailsBinding = owner.binding;
        stickerDetailsBinding.addButton.setEnabled(true);

        stickerDetailsBinding = owner.binding;
        stickerDetailsBinding.favoriteButton.setEnabled(true);

        stickerDetailsBinding = owner.binding;
        stickerDetailsBinding.editButton.setEnabled(true);

        LifecycleCoroutineScopeImpl lifecycleCoroutineScope;
        lifecycleCoroutineScope = a3.n_2.m(owner);
        StickerFavoriteContinuation stickerFavoriteContinuation;
        stickerFavoriteContinuation = new StickerFavoriteContinuation(owner, null);

        b2.x_2.h(lifecycleCoroutineScope, null, 0, stickerFavoriteContinuation, 3);
    }
}
