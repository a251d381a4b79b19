/*
 * One click listener shared by several screens. kind picks the action, and target is cast to the
 * object that action works on, so a target of the wrong type throws ClassCastException at click
 * time. Kinds 0 to 7 undo a crop-adjust stroke, hide the crop help, navigate up from pack editing,
 * navigate from the picker to a global destination, show the rating dialog, show the packs loading
 * state, select a pack preview, and apply a font shadow style. Any other kind runs the editor's
 * redo. Each branch reads its binding or listener at click time.
 */
package app.stickers.ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.FragmentKt;

import java.util.ArrayList;
import java.util.Stack;

import databinding.CropBinding;
import databinding.EditorBinding;
import databinding.FragmentCropAdjustBinding;
import listener.ItemActionListener;
import kotlin.jvm.internal.Intrinsics;
import databinding.FragmentPacksBinding;
import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.frg.CropAdjustFragment;
import stickers.network.frg.CropFragment;
import stickers.network.frg.EditPackFragment;
import stickers.network.frg.NewStickerPickerFragment;
import stickers.network.frg.PacksFragment;
import stickers.network.frg.SettingFragment;
import stickers.network.holder.StickerPackPreviewViewHolder;
import stickers.network.maker.frg.EditorFontsFragment;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.ViewType;
import stickers.network.maker.photoeditor.BrushDrawingView;
import stickers.network.maker.views.AdjustCroppingView;
import stickers.network.util.Actions;
import stickers.network.util.PickerActions;
import editor.ui.BrushStroke;
import editor.ui.BrushViewChangeListener;
import editor.ui.EditorCallback;
import editor.ui.StickerEditorController;
import style.EditorFontStyle2;

public final class ClickDispatcher implements View.OnClickListener
{
    /**
     * Selects the branch that onClick runs; it is fixed at construction.
     */
    public final int kind;
    /**
     * The fragment, holder or other object that the selected branch acts on; the type it must have
     * depends on kind.
     */
    public final Object target;

    @Override
    public final void onClick (View v)
    {
        int i = kind;
        boolean a;
        Object obj = target;
        switch (i)
        {
            default:
            {
                EditorFragment editorFragment = (EditorFragment) obj;
                int state = EditorFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                // ignores taps that follow the previous one within a second
                if(SystemClock.elapsedRealtime() - editorFragment.lastTapTime >= 1000)
                {
                    // elapsedRealtime counts from boot and ignores wall-clock changes. The time is
                    // recorded only on accepted taps, so taps at 0 ms, 500 ms and 1000 ms fire on
                    // the first and third only.
                    editorFragment.lastTapTime = SystemClock.elapsedRealtime();
                    EditorBinding binding = editorFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // A null controller leaves nothing to redo, so the redo button is disabled.
                    StickerEditorController p = editorFragment.photoEditor;
                    if(p != null)
                    {
                        // removedViews works as a stack: the most recently removed view sits at
                        // the end and is handled first.
                        ArrayList<View> removedViews = p.removedViews;
                        boolean z;
                        redo:
                        {
                            if (removedViews.size() > 0)
                            {
                                View it = removedViews.get(removedViews.size() - 1);
                                // When the last removed entry is the brush view, that view stays
                                // in removedViews. Instead, one stroke moves from its undoStack to
                                // its redoStack and the view redraws.
                                if (it instanceof BrushDrawingView)
                                {
                                    BrushDrawingView view = p.brushView;
                                    if (view != null)
                                    {
                                        Stack<BrushStroke> undoStack = view.undoStack;
                                        if (!undoStack.empty())
                                        {
                                            BrushStroke pop = undoStack.pop();
                                            view.redoStack.push(pop);
                                            view.invalidate();
                                        }
                                        // The controller is told about the brush view again after
                                        // the stroke moves. The listener is cast to
                                        // StickerEditorController, so any other implementation
                                        // throws here.
                                        BrushViewChangeListener changeListener = view.changeListener;
                                        if (changeListener != null) ((StickerEditorController) changeListener).addBrushDrawing(view);
                                        // Here z reports whether the brush still has strokes on
                                        // its undo stack, not whether removedViews is empty.
                                        if (!undoStack.empty()) { z = true; break redo; }
                                    }
                                    // Also reached when the controller has no brush view; that
                                    // case reports nothing more to redo.
                                    z = false;
                                    break redo;
                                }
                                // An ordinary view is popped from removedViews, added back to the
                                // editor's layout and recorded in addedViews, which reverses its
                                // removal.
                                int lastIndex = removedViews.size() - 1;
                                removedViews.remove(lastIndex);
                                p.photoEditorView.addView(it);
                                p.addedViews.add(it);
                                Object tag = it.getTag();
                                EditorCallback listener = p.listener;
                                // The listener is notified only for views tagged with a ViewType;
                                // untagged views are restored without notice.
                                if (listener != null && tag != null && (tag instanceof ViewType))
                                {
                                    ViewType viewType = (ViewType) tag;
                                    p.addedViews.size();
                                    listener.onViewRemoved();
                                }
                            }
                            // For example, with three removed views one redo leaves two, so z is
                            // true and redo stays enabled; when the count reaches zero, z turns
                            // false.
                            z = removedViews.size() != 0;
                        }
                        a = z;
                    }
                    else
                    {
                        a = false;
                    }
                    if(a) a = true;
                    // After a redo there is something to undo again; redo stays enabled only while
                    // more remains to redo.
                    binding.undoButton.setEnabled(true);
                    EditorBinding binding2 = editorFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.redoButton.setEnabled(a);
                    return;
                }
                return;
            }
            case 7:
            {
                EditorFontsFragment fontsFragment = (EditorFontsFragment) obj;
                int position = EditorFontsFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fontsFragment, "this$0");
                // Kind 7 always passes the same style constant, STYLE_4, to the fonts fragment.
                fontsFragment.applyShadowStyle(EditorFontStyle2.STYLE_4);
                return;
            }
            case 6:
            {
                StickerPackPreviewViewHolder holder = (StickerPackPreviewViewHolder) obj;
                int state = StickerPackPreviewViewHolder.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // A listener must be set on the holder before clicks arrive, because a null
                // listener throws. getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1)
                // when the holder is not bound to an adapter item.
                ItemActionListener listener = holder.itemClickListener;
                Intrinsics.checkNotNull(listener);
                listener.onItemClick(holder.getBindingAdapterPosition(), Actions.SELECT);
                return;
            }
            case 5:
            {
                Fragment settingFragment = (SettingFragment) obj;
                int index = SettingFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                ((HomeActivity) settingFragment.requireActivity()).showRatingDialog();
                return;
            }
            case 4:
            {
                PacksFragment packsFragment = (PacksFragment) obj;
                int label = PacksFragment.DEFAULT_LABEL;
                Intrinsics.checkNotNullParameter(packsFragment, "this$0");
                // Skipped when the fragment has no context. Otherwise it shows the progress bar
                // and hides the try-again panel.
                if(packsFragment.getContext() != null)
                {
                    FragmentPacksBinding packsBinding = packsFragment.binding;
                    Intrinsics.checkNotNull(packsBinding);
                    // This branch only switches the visibility of the two views; it starts no
                    // loading itself.
                    View progressBar = (ProgressBar) packsBinding.progressBar4;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar4");
                    progressBar.setVisibility(View.VISIBLE);
                    FragmentPacksBinding packsBinding2 = packsFragment.binding;
                    Intrinsics.checkNotNull(packsBinding2);
                    View tryAgainPanel = (LinearLayout) packsBinding2.packsTryAgainPanel;
                    Intrinsics.checkNotNullExpressionValue(tryAgainPanel, "binding.packsTryAgainPanel");
                    tryAgainPanel.setVisibility(View.GONE);
                }
                return;
            }
            case 3:
            {
                NewStickerPickerFragment pickerFragment = (NewStickerPickerFragment) obj;
                int zero = NewStickerPickerFragment.ZERO;
                Intrinsics.checkNotNullParameter(pickerFragment, "this$0");
                new PickerActionFragmentArgs
                    (
                        pickerFragment.getViewModel().action,
                        PickerActions.PHOTO,
                        pickerFragment.getViewModel().pack
                    );
                // A global action id is used, so the navigation works from whichever destination
                // is current. A navigation failure, such as the action not being found, is printed
                // and the tap has no further effect.
                ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_global_tenorFragment);
                try
                {
                    androidx.navigation.fragment.NavHostFragment.findNavController(pickerFragment).navigate(action);
                } catch (Exception e2) { e2.printStackTrace(); }
                return;
            }
            case 2:
            {
                EditPackFragment editPackFragment = (EditPackFragment) obj;
                int value = EditPackFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(editPackFragment, "this$0");
                // navigateUp returns false when there is nowhere to go up; that result is ignored
                // here.
                androidx.navigation.fragment.NavHostFragment.findNavController(editPackFragment).navigateUp();
                return;
            }
            case 1:
            {
                CropFragment cropFragment = (CropFragment) obj;
                int index = CropFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // Throws if the crop screen's view has been destroyed before the tap arrives.
                CropBinding cropBinding = cropFragment.binding;
                Intrinsics.checkNotNull(cropBinding);
                // The help view also stops taking layout space.
                cropBinding.helpView.setVisibility(View.GONE);
                return;
            }
            case 0:
            {
                // Kind 0 undoes one crop-adjust stroke by moving it from the view's undoStack to
                // its redoStack. Undo then stays enabled only while strokes remain, and redo is
                // always enabled. For example, with two strokes the first tap leaves one and undo
                // stays on; the second leaves none and undo turns off. A tap on an empty stack
                // moves no stroke but still enables redo.
                CropAdjustFragment adjustFragment = (CropAdjustFragment) obj;
                int flags = CropAdjustFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(adjustFragment, "this$0");
                FragmentCropAdjustBinding binding = adjustFragment.binding;
                Intrinsics.checkNotNull(binding);
                FragmentCropAdjustBinding binding2 = adjustFragment.binding;
                Intrinsics.checkNotNull(binding2);
                AdjustCroppingView cropView = (AdjustCroppingView) binding2.imgPhotoEditorSticker;
                Stack undoStack = cropView.undoStack;
                if (!undoStack.empty())
                {
                    ((Stack) cropView.redoStack).push(undoStack.pop());
                    cropView.invalidate();
                }
                boolean canUndo = !undoStack.empty();
                binding.adjustUndoBtn.setEnabled(canUndo);
                FragmentCropAdjustBinding binding3 = adjustFragment.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.adjustRedoBtn.setEnabled(true);
                return;
            }
        }
    }

    /**
     * Takes target before kind. Both fields are final, so one instance always runs the same branch
     * on the same object.
     */
    public ClickDispatcher(final Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }
}
