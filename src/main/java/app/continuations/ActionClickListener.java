/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor stores a
 * target object and an integer kind, and onClick casts the target to the class that kind expects
 * and runs that screen's action. Kinds 0 to 5 open the new-sticker picker from home, answer a
 * settings dialog, save a new pack, edit sticker details, add a pack and open text entry in the
 * editor. Any other kind treats the target as a DrawBlurViewHolder. Kind and target must be paired
 * correctly at construction, because a mismatch only shows up as a ClassCastException on click.
 */
package app.continuations;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.editor.ActionToAddTextArgs;
import app.stickers.ui.DontAskAgainDialogFragment;
import app.stickers.ui.NewPackSaveTaskKt;
import app.stickers.ui.StickerDetailsEditCoroutine;
import app.stickers.ui.StickerPickerArgs;
import app.ui.holders.DrawBlurViewHolder;
import editor.ui.StickerEditorController;
import listener.ItemActionListener;
import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.frg.NewPackFragment;
import stickers.network.frg.StickerDetailsFragment;
import stickers.network.holder.StickerPackDetailViewHolder2;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.util.Actions;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavDestination;
import navigation.NavigationHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ActionClickListener implements android.view.View.OnClickListener {
    /**
     * Selects the branch taken in onClick and is fixed at construction.
     */
    public final int kind;

    /**
     * Object whose class depends on kind; each branch casts it and throws if the class does not
     * match.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                HomeActivity this$0 = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Packs Actions.NEW_FROM_HOME into the arguments bundle that the global picker
                // action receives.
                StickerPickerArgs pickerArgs = new StickerPickerArgs(Actions.NEW_FROM_HOME, null);
                Bundle bundle2 = pickerArgs.toBundle();
                NavigationHolder.INSTANCE.get(this$0).navigate(R.id.action_global_newStickerPickerFragment, bundle2, null);
            }
            break;
            case 1: {
                DontAskAgainDialogFragment this$0 = (DontAskAgainDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Publishes false under camera_result_key on the settings_tag fragment result
                // before closing, so the listener for that key still gets an answer when the
                // dialog goes away.
                FragmentKt.setFragmentResult(this$0, "settings_tag", BundleKt.bundleOf(new Pair[]{new Pair<>("camera_result_key", Boolean.FALSE)}));
                this$0.dismiss();
            }
            break;
            case 2: {
                NewPackFragment this$0 = (NewPackFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                try {
                    // The ObjectRef boxes hold the publisher and pack name, so the coroutine
                    // lambda below reads the values fixed here.
                    ObjectRef publisher = new ObjectRef<>();
                    publisher.element = String.valueOf(this$0.getBinding().authorEditor.getText());
                    CharSequence text = this$0.getBinding().authorEditor.getText();
                    Intrinsics.checkNotNull(text);
                    // An empty author field falls back to the default_publisher string, so a blank
                    // field still saves the pack with a publisher.
                    if (text.length() == 0) {
                        String string = this$0.getString(R.string.default_publisher);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.default_publisher)");
                        publisher.element = string;
                    }
                    ObjectRef packName = new ObjectRef<>();
                    packName.element = String.valueOf(this$0.getBinding().packNameEditor.getText());
                    CharSequence text2 = this$0.getBinding().packNameEditor.getText();
                    Intrinsics.checkNotNull(text2);
                    // An empty pack name falls back to the field's hint text.
                    if (text2.length() == 0) {
                        packName.element = String.valueOf(this$0.getBinding().packNameEditor.getHint());
                    }
                    // The save runs in the fragment's lifecycle scope and is cancelled if the
                    // fragment is destroyed. The surrounding try only catches errors from reading
                    // the fields or launching, not failures inside the coroutine.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> NewPackSaveTaskKt.NewPackSaveTask(packName, publisher, this$0, (Continuation) continuation));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            break;
            case 3: {
                StickerDetailsFragment this$0 = (StickerDetailsFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Runs the details-edit coroutine in the fragment's lifecycle scope, so it stops
                // with the fragment.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StickerDetailsEditCoroutine(this$0).invokeSuspend((Continuation) continuation));
            }
            break;
            case 4: {
                StickerPackDetailViewHolder2 this$0 = (StickerPackDetailViewHolder2) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ItemActionListener listener = this$0.listener;
                // A listener and a bound sticker pack are both required; otherwise the click is
                // ignored.
                if (listener != null && this$0.stickerPack != null) {
                    // The position comes from the binding adapter and can be
                    // RecyclerView.NO_POSITION (-1) while a layout is pending.
                    int adapterPosition = this$0.getBindingAdapterPosition();
                    listener.onItemClick(adapterPosition, Actions.ADD_TO_WHATS);
                }
            }
            break;
            case 5: {
                EditorFragment this$0 = (EditorFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                NavDestination destination = NavHostFragment.findNavController(this$0).getCurrentDestination();
                // When the editor is not the current destination, the tap only navigates up
                // instead of opening text entry.
                if (!(destination != null && destination.getId() == R.id.editorFragment)) {
                    NavHostFragment.findNavController(this$0).navigateUp();
                } else if (SystemClock.elapsedRealtime() - this$0.lastTapTime >= 1000L) {
                    // Ignore taps that come within a second of the last one.
                    this$0.lastTapTime = SystemClock.elapsedRealtime();
                    // Hides the editor's on-screen controls before moving to the add-text screen.
                    StickerEditorController editor = this$0.photoEditor;
                    if (editor != null) {
                        editor.hideAllControls();
                    }
                    ActionToAddTextArgs directions = new ActionToAddTextArgs(null);
                    NavHostFragment.findNavController(this$0).navigate(directions);
                }
            }
            break;
            default:
                // Any kind outside 0 to 5 reaches here and reports a SELECT action for the
                // holder's adapter position, but only if a listener is set.
                final DrawBlurViewHolder drawBlurViewHolder = (DrawBlurViewHolder) target;
                ItemActionListener itemActionListener = drawBlurViewHolder.listener;
                if (itemActionListener != null) {
                    int position = drawBlurViewHolder.getAdapterPosition();
                    itemActionListener.onItemClick(position, Actions.SELECT);
                }
                break;
        }
    }

    /**
     * Arguments come target first, then kind.
     */
    public ActionClickListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }
}
