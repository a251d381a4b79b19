/*
 * One click listener class serves many views, and the kind given at construction selects the
 * branch. The target is cast to the type that branch needs, so a mismatched pair throws
 * ClassCastException on click. Kinds 0 to 8 each have a case, and any other value is handled as
 * closing the text-style screen. The branches cover moving between category screens, flipping a
 * crop, opening files, retrying an emotion search, list item callbacks, and the editor's save
 * button.
 */
package app.stickers.ui;

import android.os.SystemClock;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import com.google.android.material.button.MaterialButton;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.editor.SaveStickerJob;
import databinding.CropBinding;
import databinding.EditorBinding;
import databinding.FragmentStickersByEmotionBinding;
import editor.ui.StickerEditorController;
import kotlin.collections.EmptyList;
import listener.ItemActionListener;
import stickers.network.R;
import stickers.network.frg.CatsFragment;
import stickers.network.frg.CropFragment;
import stickers.network.frg.FavCatsFragment;
import stickers.network.frg.FilesFragment;
import stickers.network.frg.SearchByEmotionsFragment;
import stickers.network.frg.TenorFragment;
import stickers.network.holder.StickerPackListViewHolder2;
import stickers.network.holder.ItemClickViewHolder;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.frg.TextStyleFragment;
import stickers.network.maker.models.EditorTextStyle;
import stickers.network.maker.models.TextEditActions;
import stickers.network.maker.models.TextEditViewModel;
import stickers.network.maker.models.TextStyleViewModel;
import stickers.network.util.Actions;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 8 have cases, and every other value runs the
     * default text-style branch.
     */
    public final int kind;
    /**
     * The object the selected branch casts and works on.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CatsFragment fragment = (CatsFragment) target;
                try {
                    NavDestination destination = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).getCurrentDestination();
                    // If the current destination's id is not R.id.catsFragment, or there is no
                    // destination, popBackStack() is called and nothing else happens.
                    if (destination == null || destination.getId() != R.id.catsFragment) {
                        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                        return;
                    }
                } catch (Exception e) {
                    // Falls back to opening the favourites screen below.
                }
                // Reached only when the current destination is catsFragment or the lookup above
                // threw.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(new ActionOnlyNavDirections(R.id.action_catsFragment_to_favCatsFragment));
                return;
            }
            case 1: {
                CropFragment fragment = (CropFragment) target;
                CropBinding binding = fragment.binding;
                CropImageView cropImageView = binding.cropImageView;
                // Flips the image horizontally and re-applies the image matrix.
                cropImageView.flipImageHorizontally();
                return;
            }
            case 2: {
                FavCatsFragment fragment = (FavCatsFragment) target;
                // A plain action id with no arguments attached.
                ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favStickersFragment);
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(directions);
                return;
            }
            case 3: {
                FilesFragment fragment = (FilesFragment) target;
                fragment.openFiles();
                return;
            }
            case 4: {
                SearchByEmotionsFragment fragment = (SearchByEmotionsFragment) target;
                EmptyList emptyList = EmptyList.INSTANCE;
                // The list is emptied and the progress bar made visible. The error layout
                // becomes INVISIBLE and keeps its space.
                fragment.stickersAdapter.submitList(emptyList);
                FragmentStickersByEmotionBinding binding = fragment.binding;
                View progressBar = binding.itemsProgressBar;
                progressBar.setVisibility(View.VISIBLE);
                FragmentStickersByEmotionBinding binding2 = fragment.binding;
                binding2.tryAgainPanel.setVisibility(View.INVISIBLE);
                // searches the checked emotion again
                new com.applovin.exoplayer2.i.n_2(fragment).onCheckedChanged(binding2.chipsContainer, binding2.chipsContainer.getCheckedChipId());
                return;
            }
            case 5: {
                TenorFragment fragment = (TenorFragment) target;
                // Only pops the back stack; no result is passed back.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            case 6: {
                ItemClickViewHolder holder = (ItemClickViewHolder) target;
                // The position is read at click time, so it reflects the item's current slot in
                // the adapter after earlier inserts or removals.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                Actions actions = Actions.ADD_ITEM;
                holder.itemClickListener.onItemClick(bindingAdapterPosition, actions);
                return;
            }
            case 7: {
                StickerPackListViewHolder2 holder = (StickerPackListViewHolder2) target;
                ItemActionListener listener = holder.listener;
                // Without a listener the click is ignored. Unlike the pack holder in
                // ClickDispatcher2, there is no tap throttle here.
                if (listener != null) {
                    listener.onItemClick(holder.getBindingAdapterPosition(), Actions.DOWNLOAD);
                }
                return;
            }
            case 8: {
                EditorFragment fragment = (EditorFragment) target;
                // One-second throttle: taps at 0, 400 and 1200 ms run at 0, are ignored at 400,
                // and run again at 1200.
                if (SystemClock.elapsedRealtime() - fragment.lastTapTime >= 1000L) {
                    fragment.lastTapTime = SystemClock.elapsedRealtime();
                    StickerEditorController controller = fragment.photoEditor;
                    // With nothing added yet, the tool buttons are highlighted instead of saving.
                    if (controller != null && controller.addedViews.size() == 0) {
                        EditorBinding binding1 = fragment.binding;
                        MaterialButton textButton = binding1.edBtnText;
                        fragment.highlightButton(textButton);
                        EditorBinding binding2 = fragment.binding;
                        MaterialButton photoButton = binding2.addPhotoBtn;
                        fragment.highlightButton(photoButton);
                        EditorBinding binding3 = fragment.binding;
                        MaterialButton emojiButton = binding3.edBtnEmoji;
                        fragment.highlightButton(emojiButton);
                        EditorBinding binding4 = fragment.binding;
                        MaterialButton drawButton = binding4.edBtnDraw;
                        fragment.highlightButton(drawButton);
                    } else {
                        // This branch is also reached when photoEditor is null. Hiding the
                        // controls is then skipped, but the save job still starts.
                        StickerEditorController controller2 = fragment.photoEditor;
                        if (controller2 != null) {
                            controller2.hideAllControls();
                        }
                        EditorBinding binding1 = fragment.binding;
                        // The save button is made INVISIBLE and the tools panel GONE, and
                        // the tool groups are hidden, all before SaveStickerJob is launched.
                        binding1.saveButton.setVisibility(View.INVISIBLE);
                        fragment.hideStyleList();
                        fragment.hideStickerPanel();
                        fragment.exitDrawMode();
                        EditorBinding binding2 = fragment.binding;
                        binding2.toolsPanel.setVisibility(View.GONE);
                        // The job runs in the fragment's lifecycle scope, so it is cancelled if
                        // the fragment is destroyed. This listener does not show the hidden views
                        // again.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveStickerJob(fragment, null));
                    }
                }
                return;
            }
            default: {
                TextStyleFragment fragment = (TextStyleFragment) target;
                // Reads the selected style from the style view model; a null selection skips
                // sending the action.
                EditorTextStyle style = (EditorTextStyle) ((TextStyleViewModel) fragment.textStyleViewModel.getValue())
                        .getSelectedItem().getValue();
                if (style != null) {
                    ((TextEditViewModel) fragment.textEditViewModel.getValue())
                            .setAction(new TextEditActions(style, Actions.HIDE_EDIT_TEXT));
                }
                // The screen pops whether or not a style was selected.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
        }
    }

    /**
     * Arguments come in (target, kind) order, the reverse of the field order.
     */
    public MultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
