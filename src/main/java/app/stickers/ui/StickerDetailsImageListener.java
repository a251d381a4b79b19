/*
 * Glide listener for the sticker details image: once the image is ready it enables the fragment's
 * share, save, add-to-WhatsApp, like and edit buttons and starts a coroutine that calls
 * StickerFavoriteContinuationKt.updateStickerFavorite for the fragment. A load failure leaves the
 * buttons as they were.
 */
package app.stickers.ui;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleCoroutineScope;

import databinding.FragmentStickerDetailsBinding;
import stickers.network.frg.StickerDetailsFragment;

public final class StickerDetailsImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final StickerDetailsFragment fragment;

    public StickerDetailsImageListener(StickerDetailsFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        StickerDetailsFragment owner = fragment;

        FragmentStickerDetailsBinding stickerDetailsBinding;

        stickerDetailsBinding = owner.binding;
        // The five buttons are enabled here and nowhere else in this listener, so a failed load
        // does not enable them.
        stickerDetailsBinding.shareButton2.setEnabled(true);

        stickerDetailsBinding = owner.binding;
        stickerDetailsBinding.saveButton.setEnabled(true);

        stickerDetailsBinding = owner.binding;
        stickerDetailsBinding.addToWhatsappButton3.setEnabled(true);

        stickerDetailsBinding = owner.binding;
        stickerDetailsBinding.likeButton.setEnabled(true);

        stickerDetailsBinding = owner.binding;
        stickerDetailsBinding.editButton.setEnabled(true);

        LifecycleCoroutineScope lifecycleCoroutineScope;
        lifecycleCoroutineScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner);
        // The coroutine runs in the fragment's lifecycle scope with an empty context, so it uses
        // that scope's own dispatcher and stops if the fragment is destroyed.
        kotlinx.coroutines.BuildersKt.launch(lifecycleCoroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> StickerFavoriteContinuationKt.updateStickerFavorite(owner, continuation));
        // Returning false lets Glide still deliver the drawable to the target.
        return false;
    }
}
