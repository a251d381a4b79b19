package app.stickers.ui;

import android.content.DialogInterface;

import builders.BuildersKt;
import internal.Intrinsics;
import lifecycle.LifecycleScopeKt;
import stickers.network.data.StickerPack;
import stickers.network.frg.FavPacksFragment;

/**
 * Dialog button listener that removes pack from favourites. which is ignored, so any button given
 * this listener triggers removal.
 */
public final class FavPackRemoveListener implements DialogInterface.OnClickListener {
    public final FavPacksFragment fragment;
    public final StickerPack pack;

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
        // Removal runs in a coroutine on the lifecycle scope from fragment.y(), so the dialog
        // click returns at once.
        BuildersKt.launch(LifecycleScopeKt.getLifecycleScope(fragment.y()), null, 0, new RemoveFavConfirmCoroutine(null, pack, fragment), 3);
    }
}
