/*
 * Watches the sticker details screen's back-stack entry and reacts only to ON_RESUME, when another
 * screen may have left a result in its saved state. If a value is stored under "key", it is read
 * and then removed so that the same result is handled once. Navigation then goes to the new-pack
 * screen with the current sticker from the fragment's nav args and the ADD_TO action.
 */
package app.stickers.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import stickers.network.data.Sticker;
import stickers.network.frg.StickerDetailsFragment;
import stickers.network.util.Actions;

public final class AddStickerOnResumeObserver implements LifecycleEventObserver {
    public final NavBackStackEntry entry;
    public final StickerDetailsFragment fragment;

    public AddStickerOnResumeObserver(NavBackStackEntry navBackStackEntry, StickerDetailsFragment stickerDetailsFragment) {
        this.entry = navBackStackEntry;
        this.fragment = stickerDetailsFragment;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        StickerDetailsFragment stickerDetailsFragment = this.fragment;
        if (event == Lifecycle.Event.ON_RESUME) {
            // A result posted back under "key" opens the new-pack screen for this sticker.
            if (this.entry.getSavedStateHandle().contains("key")) {
                SavedStateHandle handle = this.entry.getSavedStateHandle();
                Object obj;
                try {
                    // If reading the value throws ClassCastException, the entry is dropped and the
                    // code carries on with null.
                    obj = handle.get("key");
                } catch (ClassCastException e) {
                    handle.remove("key");
                    obj = null;
                }
                String str = (String) obj;
                // The key is removed before navigating, so a later resume does not open the
                // new-pack screen a second time.
                this.entry.getSavedStateHandle().remove("key");
                // Any exception from building the directions or from navigating is printed and
                // swallowed, so the resume itself never fails here.
                try {
                    Sticker sticker = stickerDetailsFragment.getNavArgs().sticker;
                    Actions actions = Actions.ADD_TO;
                    StickerDetailsToNewPackDirections stickerDetailsToNewPack = new StickerDetailsToNewPackDirections(null, sticker, actions, null);
                    androidx.navigation.fragment.NavHostFragment.findNavController(stickerDetailsFragment).navigate(stickerDetailsToNewPack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
