/*
 * Listens to a Glide image load on the sticker details screen. When the load fails, nothing
 * changes and the buttons keep their prior enabled state. When the image is ready, eight action
 * buttons are enabled: save, edit, share, add to WhatsApp, copy, move, delete and set tray. Both
 * callbacks return false, so Glide goes on with its default handling and places the image or error
 * on the target itself.
 */
package app.stickers.ui;

import android.graphics.drawable.Drawable;

import java.util.Objects;

import databinding.MyStickerDetailsBinding;
import stickers.network.frg.MyStickerDetailsFragment;

public final class MyStickerDetailsImageLoadCallback implements com.bumptech.glide.request.RequestListener<Drawable> {

    public final MyStickerDetailsFragment fragment;

    public MyStickerDetailsImageLoadCallback(MyStickerDetailsFragment myStickerDetailsFragment) {
        this.fragment = myStickerDetailsFragment;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException error, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide apply its usual failure handling, and this callback changes
        // no buttons.
        return false;
    }

    // Enables the actions once the image is ready.
    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        MyStickerDetailsBinding binding = myStickerDetailsFragment.binding;
        // The binding must still exist when the load completes, otherwise `requireNonNull` throws
        // here. It is read again before each button.
        Objects.requireNonNull(binding);
        binding.saveButton.setEnabled(true);
        MyStickerDetailsBinding binding2 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding2);
        binding2.editButton.setEnabled(true);
        MyStickerDetailsBinding binding3 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding3);
        binding3.shareButton2.setEnabled(true);
        MyStickerDetailsBinding binding4 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding4);
        binding4.addToWhatsappButton3.setEnabled(true);
        MyStickerDetailsBinding binding5 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding5);
        binding5.copyButton.setEnabled(true);
        MyStickerDetailsBinding binding6 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding6);
        binding6.moveButton.setEnabled(true);
        MyStickerDetailsBinding binding7 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding7);
        binding7.deleteButton.setEnabled(true);
        MyStickerDetailsBinding binding8 = myStickerDetailsFragment.binding;
        Objects.requireNonNull(binding8);
        binding8.setTrayButton.setEnabled(true);
        // Returning false leaves Glide to put the drawable into the target, because this listener
        // only toggles buttons.
        return false;
    }
}
