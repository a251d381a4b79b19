/*
 * Glide request listener for the sticker image in a StickerDetailsFragment. When the image is
 * ready it enables the save, share, favourite, copy and delete buttons. It then launches
 * StickerDetailsFavoriteJob in the fragment's lifecycle scope.
 */
package app.stickers.ui;

import android.graphics.drawable.Drawable;

import stickers.network.frg.StickerDetailsFragment;

public final class StickerImageListener implements com.bumptech.glide.request.RequestListener<Drawable> {

  public final StickerDetailsFragment fragment;

  public StickerImageListener(StickerDetailsFragment stickerDetailsFragment) {
    this.fragment = stickerDetailsFragment;
  }

  @Override
  public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
      // Returning false lets Glide carry on with its own failure handling, and the buttons keep
      // whatever state they had.
      return false;
  }

  @Override
  public final boolean onResourceReady(Drawable obj, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    this.fragment.binding.saveButton.setEnabled(true);
    this.fragment.binding.shareButton.setEnabled(true);
    this.fragment.binding.favoriteButton.setEnabled(true);
    this.fragment.binding.copyButton.setEnabled(true);
    this.fragment.binding.deleteButton.setEnabled(true);
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new StickerDetailsFavoriteJob(this.fragment).run(continuation));
      // Returning false lets Glide still deliver the drawable to the target.
      return false;
  }
}
