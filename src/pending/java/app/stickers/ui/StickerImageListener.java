package app.stickers.ui;

import android.graphics.drawable.Drawable;

import stickers.network.frg.StickerDetailsFragment;

/**
 * When b is called, the action buttons are enabled; d does nothing, so they keep their previous
 * state.
 */
public final class StickerImageListener implements p4.h_2<Drawable> {

  public final StickerDetailsFragment fragment;

  public StickerImageListener(StickerDetailsFragment stickerDetailsFragment) {
    this.fragment = stickerDetailsFragment;
  }

  @Override
  public final void d(a4.t_2 exception) {
  }

  @Override
  public final void b(Object obj) {
    this.fragment.binding.saveButton.setEnabled(true);
    this.fragment.binding.shareButton.setEnabled(true);
    this.fragment.binding.favoriteButton.setEnabled(true);
    this.fragment.binding.copyButton.setEnabled(true);
    this.fragment.binding.deleteButton.setEnabled(true);
    // Starts the favourite-state job in the fragment's lifecycle scope.
    b2.x_2.h(a3.n_2.m(this.fragment), null, 0, new StickerDetailsFavoriteJob(this.fragment, null), 3);
  }
}
