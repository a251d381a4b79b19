/*
 * Click listener that only reads a constant when clicked, so taps on its view have no effect.
 */
package app.stickers.ui;

import android.view.View;

import stickers.network.frg.StickerDetailsFragment;

public final class NoOpClickListener implements View.OnClickListener
{
    @Override
    public final void onClick (View v)
    {
        int mast = StickerDetailsFragment.ZERO_CONSTANT;
    }
}
