/*
 * Routes clicks from several screens through one View.OnClickListener: the action code picks a
 * branch, and the stored target is cast to the type that branch needs. Codes 0 to 4 each handle
 * one screen, and every other code falls to the share branch of a sticker pack detail holder. Two
 * branches only navigate up, one opens the sticker picker, one hands a result back from a dialog,
 * and one retries a failed page load.
 */
package app.stickers.ui;

import android.view.View;
import android.widget.LinearLayout;

import databinding.FragmentPagingPacksBinding;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import stickers.network.holder.StickerPackDetailViewHolder2;
import kotlin.jvm.internal.Intrinsics;
import listener.ItemActionListener;
import androidx.navigation.NavController;
import stickers.network.R;
import stickers.network.frg.FilesFragment;
import stickers.network.frg.MyPacksFragment;
import stickers.network.frg.NewPackFragment;
import stickers.network.frg.PacksPagingFragment;
import stickers.network.util.Actions;

/**
 * Both fields are fixed at construction, so each instance handles one action; a target whose type
 * does not match its action code throws ClassCastException on the first click.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                DontAskAgainDialogFragment dontAskAgainDialogFragment = (DontAskAgainDialogFragment) target;
                int defaultValue = DontAskAgainDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(dontAskAgainDialogFragment, "this$0");
                // The result bundle carries camera_result_key set to true under request key
                // settings_tag, and a listener must use both keys to read it.
                androidx.fragment.app.FragmentKt.setFragmentResult(dontAskAgainDialogFragment, "settings_tag", BundleKt.bundleOf(new Pair<>("camera_result_key", Boolean.TRUE)));
                dontAskAgainDialogFragment.dismiss();
                return;
            }
            case 1: {
                FilesFragment filesFragment = (FilesFragment) target;
                int zeroIndex = FilesFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(filesFragment, "this$0");
                androidx.navigation.fragment.NavHostFragment.findNavController(filesFragment).navigateUp();
                return;
            }
            case 2: {
                NavController navController = (NavController) target;
                int defaultFlags = MyPacksFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(navController, "$navController");
                // Opens the new sticker picker through a global action, passing
                // Actions.NEW_FROM_HOME and a null second argument in the bundle built by
                // StickerPickerArgs; no NavOptions are given.
                navController.navigate(R.id.action_global_newStickerPickerFragment, new StickerPickerArgs(Actions.NEW_FROM_HOME, null).toBundle(), null);
                return;
            }
            case 3: {
                NewPackFragment newPackFragment = (NewPackFragment) target;
                int modeNone = NewPackFragment.MODE_NONE;
                Intrinsics.checkNotNullParameter(newPackFragment, "this$0");
                androidx.navigation.fragment.NavHostFragment.findNavController(newPackFragment).navigateUp();
                return;
            }
            case 4: {
                PacksPagingFragment packsPagingFragment = (PacksPagingFragment) target;
                int defaultCode = PacksPagingFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(packsPagingFragment, "this$0");
                // When getContext() is null the click does nothing and the try-again panel stays visible.
                if (packsPagingFragment.getContext() != null) {
                    FragmentPagingPacksBinding binding = packsPagingFragment.binding;
                    // The binding must still be set here; checkNotNull throws NullPointerException
                    // if the view has already been destroyed.
                    Intrinsics.checkNotNull(binding);
                    LinearLayout linearLayout = (LinearLayout) binding.packsTryAgainPanel;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.packsTryAgainPanel");
                    linearLayout.setVisibility(View.GONE);
                    // The panel is hidden before the adapter retries, so it stays hidden while the
                    // retried load runs.
                    packsPagingFragment.getAdapter().retry();
                    return;
                }
                return;
            }
            default: {
                StickerPackDetailViewHolder2 holder = (StickerPackDetailViewHolder2) target;
                int initialValue = StickerPackDetailViewHolder2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ItemActionListener listener = holder.listener;
                // Sharing is reported only when both a listener and a bound pack are present; the
                // position from getBindingAdapterPosition is sent with Actions.SHARE, and the
                // listener decides what to do with it.
                if (listener != null && holder.stickerPack != null) {
                    listener.onItemClick(holder.getBindingAdapterPosition(), Actions.SHARE);
                    return;
                }
                return;
            }
        }
    }
}
