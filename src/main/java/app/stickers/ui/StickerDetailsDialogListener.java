/*
 * On a dialog click, starts a coroutine in the sticker details fragment's own scope that runs the
 * delete-confirmation step with the fragment and the dialog builder captured at construction.
 */
package app.stickers.ui;

import android.content.DialogInterface;

import stickers.network.frg.MyStickerDetailsFragment;

public final class StickerDetailsDialogListener implements DialogInterface.OnClickListener {
    public final MyStickerDetailsFragment fragment;
    public final com.google.android.material.dialog.MaterialAlertDialogBuilder builder;

    public StickerDetailsDialogListener(MyStickerDetailsFragment myStickerDetailsFragment, com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder) {
        this.fragment = myStickerDetailsFragment;
        this.builder = dialogBuilder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MyStickerDetailsFragment.DEFAULT_INDEX;
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        // Both checks throw a NullPointerException before anything is launched if the fragment or
        // builder was null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myStickerDetailsFragment, "this$0");
        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = this.builder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogBuilder, "$this_apply");
        // The launch returns at once; the work runs as the scope's dispatcher allows, and the
        // pressed button index is not passed on.
        kotlinx.coroutines.BuildersKt.launch(myStickerDetailsFragment.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DeleteStickerConfirmCoroutineKt._deleteStickerConfirmCoroutine(myStickerDetailsFragment, dialogBuilder, continuation));
    }
}
