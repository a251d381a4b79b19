/*
 * Passes a dialog button click on to the fragment's performAction together with the action and
 * list captured at construction. The dialog and the index of the pressed item are ignored, so
 * every button runs the same action.
 */
package app.stickers.ui;

import android.content.DialogInterface;

import java.util.List;

import stickers.network.frg.MyStickerDetailsFragment;
import stickers.network.util.Actions;

public final class ActionsDialogClickListener implements DialogInterface.OnClickListener {
   public final Actions actions;
   public final List lists;
   public final MyStickerDetailsFragment fragment;

   public ActionsDialogClickListener(MyStickerDetailsFragment fragment, Actions actions, List lists) {
      this.fragment = fragment;
      this.actions = actions;
      this.lists = lists;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int defaultValue = MyStickerDetailsFragment.DEFAULT_VALUE;
      MyStickerDetailsFragment fragment = this.fragment;
      Actions action = this.actions;
      List lists = this.lists;
      fragment.performAction(action, lists);
   }
}
