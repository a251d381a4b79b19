/*
 * Updates the pack details toolbar title when the app bar's state changes. It reads the current
 * pack from the view model: state 2 shows the pack name, state 1 clears the title, and any other
 * state leaves it unchanged.
 */
package app.stickers.ui;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import appbar.AppBarStateChangeListener;
import databinding.FragmentMyDetailsBinding;
import stickers.network.data.StickerPack;
import stickers.network.frg.MyPackDetailsFragment;

public final class ToolbarTitleStateListener extends AppBarStateChangeListener {

    public final MyPackDetailsFragment fragment;

    public ToolbarTitleStateListener(MyPackDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // appbar.AppBarStateChangeListener
    public final void onStateChanged(AppBarLayout appBarLayout, int state) {
        MyPackDetailsFragment myPackDetailsFragment = this.fragment;
        // The pack is null until the view model has a value, and then no state changes the title.
        StickerPack stickerPack = (StickerPack) myPackDetailsFragment.getViewModel().getPack().getValue();
        if (stickerPack != null) {
            // For example, state 0 matches neither branch, so the previous title stays.
            if (state == 2) {
                FragmentMyDetailsBinding binding = myPackDetailsFragment.binding;
                Objects.requireNonNull(binding);
                binding.packsDetailsToolbar.setTitle(stickerPack.getName());
            } else if (state == 1) {
                FragmentMyDetailsBinding binding2 = myPackDetailsFragment.binding;
                Objects.requireNonNull(binding2);
                binding2.packsDetailsToolbar.setTitle("");
            }
        }
    }
}
