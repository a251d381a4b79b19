/*
 * Watches the lifecycle of a navigation back stack entry. When that entry is destroyed, it removes
 * the fragment's destination and navigation observers from the entry's lifecycle. All other events
 * are ignored.
 */
package app.stickers.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

import stickers.network.frg.StickerDetailsFragment;

public final class StickerDetailsLifecycleObserver implements LifecycleEventObserver {

    public final androidx.navigation.NavBackStackEntry backStackEntry;

    public final StickerDetailsFragment fragment;

    public StickerDetailsLifecycleObserver(androidx.navigation.NavBackStackEntry backStackEntry, StickerDetailsFragment stickerDetailsFragment) {
        this.backStackEntry = backStackEntry;
        this.fragment = stickerDetailsFragment;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Objects.toString(event);
        // Only `ON_DESTROY` triggers the cleanup. Events such as `ON_PAUSE` leave both observers
        // attached.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Both observers must be set on the fragment, or `requireNonNull` throws before
            // anything is removed.
            Objects.requireNonNull(this.fragment.destinationObserver);
            // The observers are removed from this entry's lifecycle, which is the one they were
            // registered on.
            this.backStackEntry.getLifecycle().removeObserver(this.fragment.destinationObserver);
            Objects.requireNonNull(this.fragment.navigationObserver);
            this.backStackEntry.getLifecycle().removeObserver(this.fragment.navigationObserver);
        }
    }
}
