package app.stickers.ui;

import android.content.DialogInterface;

import stickers.network.frg.MyStickerDetailsFragment;

/**
 * Confirms a sticker delete by starting DeleteStickerConfirmCoroutine in the fragment's own scope.
 */
public final class StickerDetailsDialogListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final dialogs.DialogBuilder builder;

    public StickerDetailsDialogListener(MyStickerDetailsFragment myStickerDetailsFragment, dialogs.DialogBuilder dialogBuilder) {
        this.fragment = myStickerDetailsFragment;
        this.builder = dialogBuilder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MyStickerDetailsFragment.DEFAULT_INDEX;
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        // A null fragment or builder throws here, before any coroutine is launched.
        runtime.Intrinsics.checkNotNullParameter(myStickerDetailsFragment, "this$0");
        dialogs.DialogBuilder dialogBuilder = this.builder;
        runtime.Intrinsics.checkNotNullParameter(dialogBuilder, "$this_apply");
        // onClick returns at once; the delete runs later in the coroutine and stops if the
        // fragment's scope is cancelled.
        coroutines.BuildersKt.launch(myStickerDetailsFragment.scope, null, 0, new DeleteStickerConfirmCoroutine(myStickerDetailsFragment, dialogBuilder, null), 3);
    }
}
