/*
 * Confirms removal of a favourite sticker pack from a dialog: the click starts a coroutine that
 * passes the pack and the favourite packs fragment to the removal routine. The which argument is
 * not read, so any button this listener is set on triggers removal.
 */
package app.stickers.ui;

import android.content.DialogInterface;

import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.data.StickerPack;
import stickers.network.frg.FavPacksFragment;

public final class FavPackRemoveListener implements DialogInterface.OnClickListener {
    public final FavPacksFragment fragment;
    public final StickerPack pack;

    /**
     * The pack captured here is the one removed when the button is pressed, whatever the list
     * shows by then.
     */
    public FavPackRemoveListener(FavPacksFragment fragment, StickerPack pack) {
        this.fragment = fragment;
        this.pack = pack;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialIndex = FavPacksFragment.initialIndex;
        FavPacksFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        StickerPack pack = this.pack;
        Intrinsics.checkNotNullParameter(pack, "$pack");
        // Removal runs in a coroutine on the lifecycle scope from fragment.getViewLifecycleOwner(), so the dialog
        // click returns at once.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RemoveFavConfirmCoroutineKt.removeFavConfirmCoroutine(pack, fragment, continuation));
    }
}
