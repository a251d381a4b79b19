/*
 * Removes a favourite sticker at a fixed position when the dialog button is pressed. The removal
 * runs as a coroutine in the view lifecycle's scope, so it is cancelled if the fragment's view is
 * destroyed. The pressed button's index is ignored.
 */
package app.stickers.ui;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import stickers.network.frg.FavStickersFragment;

public final class FavStickersDialogClickListener implements DialogInterface.OnClickListener {
   public final int position;
   public final FavStickersFragment fragment;

   public FavStickersDialogClickListener(FavStickersFragment fragment, int position) {
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int zeroValue = FavStickersFragment.ZERO_VALUE;
      FavStickersFragment fragment = this.fragment;
      // The position is taken from construction time, not from the dialog. If the list changes
      // between opening the dialog and pressing the button, this index can point to a different
      // item.
      kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RemoveFavoriteContinuationKt.removeFavorite(fragment, position, continuation));
   }
}
