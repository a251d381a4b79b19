package app.stickers.ui;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import databinding.CropBinding;
import databinding.EditorBinding;
import databinding.FragmentHomeBinding;
import databinding.PackDetailsBinding;
import editor.ui.StickerEditorController;
import kotlin.jvm.internal.Intrinsics;
import listener.ItemActionListener;
import stickers.network.R;
import stickers.network.frg.CropFragment;
import stickers.network.frg.FavCatsFragment;
import stickers.network.frg.FilesFragment;
import stickers.network.frg.PackDetailsFragment;
import stickers.network.frg.TenorFragment;
import stickers.network.holder.StickerPackListViewHolder2;
import stickers.network.maker.frg.EditorFragment;
import stickers.network.util.Actions;

/**
 * Same dispatch as the other click listeners: i selects the case, and anonClass must match it. Any
 * i outside 0 to 6 falls to the EditorFragment case.
 */
public final class FragmentClickListener2 implements View.OnClickListener {

    public final Object anonClass;
    public final int i;

    public FragmentClickListener2(Object obj, int i) {
        this.i = i;
        this.anonClass = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.i) {
            case 0: {

                CropFragment fragment = (CropFragment) this.anonClass;
                int defaultIndex = CropFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CropBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                CropImageView cropImageView = binding.cropImageView;
                cropImageView.flipImageVertically();
                return;
            }
            case 1: {

                FavCatsFragment fragment = (FavCatsFragment) this.anonClass;
                int initialState = FavCatsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.navigation.ActionOnlyNavDirections directions =
                        new androidx.navigation.ActionOnlyNavDirections(R.id.action_favCatsFragment_to_favPacksFragment);
                // Passes the action id for moving from the favourite categories screen to the
                // favourite packs screen.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(directions);
                return;
            }
            case 2: {

                FilesFragment fragment = (FilesFragment) this.anonClass;
                int zeroIndex = FilesFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.selectChecked();
                return;
            }
            case 3: {

                PackDetailsFragment fragment = (PackDetailsFragment) this.anonClass;
                int defaultState = PackDetailsFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The retry panel is hidden and the retry and share buttons are disabled before
                // the reload starts, so they cannot be pressed again while it runs.
                PackDetailsBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                View tryAgainPanel = binding.tryAgainPanel;
                Intrinsics.checkNotNullExpressionValue(tryAgainPanel, "binding.tryAgainPanel");
                tryAgainPanel.setVisibility(View.GONE);
                PackDetailsBinding retryBinding = fragment.binding;
                Intrinsics.checkNotNull(retryBinding);
                retryBinding.tryAgainPanel.setEnabled(false);
                PackDetailsBinding shareBinding = fragment.binding;
                Intrinsics.checkNotNull(shareBinding);
                shareBinding.addToWhatsappButton2.setEnabled(false);
                MenuItem menuItem = fragment.favMenuItem;
                // favMenuItem must already be set. If it is not, the method throws after the panel
                // has been hidden and the buttons disabled, and no reload is launched.
                if (menuItem != null) {
                    menuItem.setEnabled(false);
                    PackDetailsBinding progressBinding = fragment.binding;
                    Intrinsics.checkNotNull(progressBinding);
                    View packsDetailsProgressBar = progressBinding.packsDetailsProgressBar;
                    Intrinsics.checkNotNullExpressionValue(
                            packsDetailsProgressBar,
                            "binding.packsDetailsProgressBar");
                    packsDetailsProgressBar.setVisibility(View.VISIBLE);
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> PackDetailsLoadCoroutineKt.packDetailsLoadCoroutine(fragment, continuation));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("favMenuItem");
                }

                return;
            }
            case 4: {

                StickerCreatedDialog dialog = (StickerCreatedDialog) this.anonClass;
                int initialState = StickerCreatedDialog.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            }
            case 5: {

                TenorFragment fragment = (TenorFragment) this.anonClass;
                int initialPosition = TenorFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                databinding.FragmentTenorBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((EditText) binding.editTextTextPersonName2).setText("");
                fragment.showFeatured();
                return;
            }
            case 6: {

                StickerPackListViewHolder2 holder = (StickerPackListViewHolder2) this.anonClass;
                int initialValue = StickerPackListViewHolder2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ItemActionListener listener = holder.listener;
                if (listener != null) {
                    // Uses the same throttle as the pack detail holder: it needs a bound pack and
                    // a gap of at least 1000 ms since the last accepted click. Rejected clicks
                    // leave lastUpdateTime unchanged.
                    if (holder.stickerPack != null
                            && SystemClock.elapsedRealtime() - holder.lastUpdateTime >= 1000L) {
                        holder.lastUpdateTime = SystemClock.elapsedRealtime();
                        listener.onItemClick(holder.getBindingAdapterPosition(), Actions.SELECT);
                    }
                }

                return;
            }
            default: {

                // Default case: anonClass must be an EditorFragment.
                EditorFragment fragment = (EditorFragment) this.anonClass;
                int initialState = EditorFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Ignore taps that come within a second of the previous one
                if (SystemClock.elapsedRealtime() - fragment.lastTapTime >= 1000L) {
                    fragment.lastTapTime = SystemClock.elapsedRealtime();
                    // photoEditor may be null. Hiding its controls is then skipped, but the text
                    // editor bar is still hidden.
                    StickerEditorController photoEditor = fragment.photoEditor;
                    if (photoEditor != null) {
                        photoEditor.hideAllControls();
                    }

                    fragment.hideTextEditorBar();
                    // Each step rereads fragment.binding and checks it. A null binding throws out
                    // of onClick after hideTextEditorBar has already run.
                    EditorBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    EditorBinding tabBinding = fragment.binding;
                    Intrinsics.checkNotNull(tabBinding);
                    TabLayout.Tab firstTab =
                            tabBinding.tabLayout.getTabAt(0);
                    binding.tabLayout.selectTab(firstTab, true);
                    EditorBinding panelBinding = fragment.binding;
                    Intrinsics.checkNotNull(panelBinding);
                    // The panel is only ever made visible here, never hidden.
                    if (panelBinding.optionsPanel.getVisibility() != View.VISIBLE) {
                        EditorBinding visibleBinding = fragment.binding;
                        Intrinsics.checkNotNull(visibleBinding);
                        visibleBinding.optionsPanel.setVisibility(View.VISIBLE);
                    }
                }

                return;
            }
        }
    }
}
