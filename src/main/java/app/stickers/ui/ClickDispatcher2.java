/*
 * One click listener class serves several unrelated views, and the kind given at construction
 * picks the branch that runs. The target is cast to the type that branch expects, so a kind paired
 * with the wrong target throws ClassCastException on the first click. Kinds 0 to 6 each have their
 * own case, and every other value falls to the default, which treats the target as a
 * StickerEditorController. The branches handle leaving the categories screen, rotating a crop,
 * picking a file, opening text stickers, sharing the app, selecting a pack in a list, and saving
 * from the editor.
 */
package app.stickers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import databinding.CropBinding;
import editor.ui.StickerEditorController;
import listener.ItemActionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import stickers.network.R;
import stickers.network.frg.CatsFragment;
import stickers.network.frg.CropFragment;
import stickers.network.frg.FilesFragment;
import stickers.network.frg.NewStickerPickerFragment;
import stickers.network.frg.SettingFragment;
import stickers.network.holder.StickerPackListViewHolder;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.photoeditor.BrushDrawingView;
import stickers.network.util.Actions;
import stickers.network.util2.PrefsHelper;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 through 6 have their own case, and any other value,
     * negatives included, runs the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on, such as a fragment, a view holder or an
     * editor controller.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CatsFragment fragment = (CatsFragment) target;
                // Any exception from finding the controller or reading its destination skips the
                // pop and falls through to the navigate below.
                try {
                    NavDestination destination = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).getCurrentDestination();
                    // Unless the current destination's id equals R.id.catsFragment, or when there
                    // is no destination, popBackStack() is called and the click ends there.
                    if (destination == null || destination.getId() != R.id.catsFragment) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                        return;
                    }
                } catch (Exception e) {
                    // Falls back to opening the packs screen below.
                }
                // Reached only when the current destination is catsFragment or the lookup above
                // threw.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(new ActionOnlyNavDirections(R.id.action_catsFragment_to_myPacksFragment));
                return;
            }
            case 1: {
                CropFragment fragment = (CropFragment) target;
                CropBinding binding = fragment.binding;
                // Each tap adds another 90 degrees, so four taps bring the image back to its
                // starting angle.
                binding.cropImageView.rotateImage(90);
                return;
            }
            case 2: {
                FilesFragment fragment = (FilesFragment) target;
                fragment.imagePickerLauncher.launch("image/*");
                return;
            }
            case 3: {
                NewStickerPickerFragment fragment = (NewStickerPickerFragment) target;
                Actions actions;
                // An action of NEW_FROM_HOME maps to NEW_TEXT_FROM_HOME, and every other action,
                // null included, maps to NEW_TEXT_FROM_MY_PACK.
                if (fragment.getViewModel().action == Actions.NEW_FROM_HOME) {
                    actions = Actions.NEW_TEXT_FROM_HOME;
                } else {
                    actions = Actions.NEW_TEXT_FROM_MY_PACK;
                }
                String actionName = actions.name();
                // The log call is wrapped so that a Crashlytics failure cannot stop the navigation
                // below.
                try {
                    FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
                    logger.log(actionName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The chosen action and the view model's pack become the arguments bundle for the
                // global text stickers action.
                TextStickersFragmentArgs args = new TextStickersFragmentArgs(actions, fragment.getViewModel().pack);
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(R.id.action_global_textStickersFragment, args.toBundle(), null);
                return;
            }
            case 4: {
                SettingFragment fragment = (SettingFragment) target;
                Context context = fragment.getContext();
                // The "fr_invited" flag is written only when the fragment still has a context.
                if (context != null) {
                    PrefsHelper.putBoolean(context, "fr_invited", true);
                }
                // settingShareClickedCoroutine is launched first. The share chooser below opens without waiting for
                // it.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SettingShareClickedCoroutineKt.settingShareClickedCoroutine(fragment, continuation));
                String link = fragment.getString(R.string.share_app_link);
                // The message is the f0 string, then a fixed escaped character sequence, a line
                // break and a space, then the share link.
                String shareText = fragment.getString(R.string.f0) + " \ud83d\udc48\n " + link;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // Wrapping the intent in createChooser makes the system show an app picker titled
                // with share_via each time.
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_via)));
                return;
            }
            case 5: {
                StickerPackListViewHolder holder = (StickerPackListViewHolder) target;
                ItemActionListener listener = holder.listener;
                // Ignores repeated taps within one second.
                if (listener != null && holder.item != null && SystemClock.elapsedRealtime() - holder.lastClickTime >= 1000L) {
                    // Only an accepted tap updates the time, so ignored taps do not extend the
                    // window. For example, taps at 0, 600 and 1100 ms run at 0, are ignored at 600
                    // (600 < 1000), and run again at 1100.
                    holder.lastClickTime = SystemClock.elapsedRealtime();
                    listener.onItemClick(holder.getBindingAdapterPosition(), Actions.SELECT);
                }
                return;
            }
            case 6: {
                EditorFragment fragment = (EditorFragment) target;
                // This is the same one-second throttle, kept on the fragment's lastTapTime instead
                // of on a holder.
                if (SystemClock.elapsedRealtime() - fragment.lastTapTime >= 1000L) {
                    fragment.lastTapTime = SystemClock.elapsedRealtime();
                    StickerEditorController controller = fragment.photoEditor;
                    if (controller != null) {
                        controller.hideAllControls();
                    }
                    androidx.fragment.app.FragmentActivity host = fragment.getActivity();
                    String permission = fragment.storagePermission;
                    // Shows the rationale dialog when one is due, else asks for the permission.
                    if (host != null && host.shouldShowRequestPermissionRationale(permission)) {
                        // The dialog goes to the child fragment manager under the tag
                        // "storage_tag".
                        new DontAskAgainDialogFragment().show(fragment.getChildFragmentManager(), "storage_tag");
                    } else {
                        fragment.permissionLauncher.launch(permission);
                    }
                }
                return;
            }
            default: {
                StickerEditorController controller = (StickerEditorController) target;
                BrushDrawingView brushDrawingView = controller.brushView;
                // Controls are hidden when there is no brush view or it is not in drawing mode, so
                // a tap while drawing leaves them as they are.
                if (!(brushDrawingView != null && brushDrawingView.getBrushDrawingMode())) {
                    controller.hideAllControls();
                }
                return;
            }
        }
    }

    /**
     * Arguments come in (target, kind) order, the reverse of the field order.
     */
    public ClickDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
