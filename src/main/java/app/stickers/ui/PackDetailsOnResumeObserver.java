/*
 * On each resume of the sticker details screen, checks the back-stack entry's saved state for a
 * sticker pack stored under "pack". When the key is present, the stored value is read and the key
 * removed, so one posted pack is handled once. A StickerPackSaver for the fragment and that pack
 * is then launched in the view lifecycle's coroutine scope.
 */
package app.stickers.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import stickers.network.data.StickerPack;
import stickers.network.frg.StickerDetailsFragment;
import stickers.network.frg.StickerPackSaver;

public final class PackDetailsOnResumeObserver implements LifecycleEventObserver {
    public final NavBackStackEntry entry;
    public final StickerDetailsFragment fragment;

    public PackDetailsOnResumeObserver(NavBackStackEntry navBackStackEntry, StickerDetailsFragment stickerDetailsFragment) {
        this.entry = navBackStackEntry;
        this.fragment = stickerDetailsFragment;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        StickerDetailsFragment stickerDetailsFragment = this.fragment;
        if (event == Lifecycle.Event.ON_RESUME) {
            // A pack posted back under "pack" is consumed and handed to the saver job.
            if (this.entry.getSavedStateHandle().contains("pack")) {
                SavedStateHandle handle = this.entry.getSavedStateHandle();
                Object obj;
                try {
                    // If reading throws ClassCastException, the entry is dropped and the code
                    // continues with a null pack.
                    obj = handle.get("pack");
                } catch (ClassCastException e) {
                    handle.remove("pack");
                    obj = null;
                }
                // A null stored value is passed to the saver as null; only the getName call is
                // guarded.
                StickerPack stickerPack = (StickerPack) obj;
                if (stickerPack != null) {
                    stickerPack.getName();
                }
                // The key is removed before the launch, so a launch that fails is not retried on
                // the next resume.
                this.entry.getSavedStateHandle().remove("pack");
                try {
                    // getViewLifecycleOwner throws when the fragment has no view. That exception
                    // is caught below and printed, and no save starts.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new StickerPackSaver(stickerDetailsFragment, stickerPack).save(continuation));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
