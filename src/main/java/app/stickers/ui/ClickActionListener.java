/*
 * Dispatches clicks for sticker screens and list items through one View.OnClickListener, choosing
 * a branch by action code and casting the stored target to that branch's type. Fragment branches
 * navigate, update views or start a share coroutine, while the item-holder branches report
 * Actions.SELECT with the item's adapter position to an ItemActionListener. Three branches
 * debounce by comparing SystemClock.elapsedRealtime() with a time stored on the target and
 * updating it only when a click is accepted; codes above 7 go to the draw-image holder branch,
 * which has no debounce.
 */
package app.stickers.ui;

import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import databinding.FragmentHomeBinding;
import databinding.FragmentSearchBinding;
import kotlinx.coroutines.BuildersKt;
import app.ui.holders.DrawImageViewHolder;
import stickers.network.holder.StickerPreviewViewHolder;
import stickers.network.holder.TenorGifViewHolder;
import kotlin.jvm.internal.Intrinsics;
import listener.ItemActionListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.navigation.NavDirections;
import stickers.network.R;
import stickers.network.data.Sticker;
import stickers.network.frg.ChoosePackFragment;
import stickers.network.frg.HomeFragment;
import stickers.network.frg.MyStickerDetailsFragment;
import stickers.network.frg.SearchFragment;
import stickers.network.frg.StickerDetailsFragment;
import stickers.network.frg.TenorSceneFragment;
import stickers.network.util.Actions;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Shared by the three item-holder branches, which all report selection rather than another
        // action.
        Actions selectAction = Actions.SELECT;
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                ChoosePackFragment choosePackFragment = (ChoosePackFragment) target;
                int defaultCode = ChoosePackFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(choosePackFragment, "this$0");
                // The sticker, its URI, the URI array and the action are copied from this
                // fragment's arguments into ChoosePackToNewPackArgs, so the new-pack screen
                // receives the same selection; only the action is checked for null.
                Sticker sticker = choosePackFragment.getArgs().getSt();
                Uri stickerUri = choosePackFragment.getArgs().getStickerUri();
                Uri[] stickerUris = choosePackFragment.getArgs().getStickersUris();
                Actions packAction = choosePackFragment.getArgs().getAction();
                Intrinsics.checkNotNullParameter(packAction, "action");
                ChoosePackToNewPackArgs choosePackToNewPackArgs = new ChoosePackToNewPackArgs(stickerUri, sticker, packAction, stickerUris);
                androidx.navigation.fragment.NavHostFragment.findNavController(choosePackFragment).navigate(choosePackToNewPackArgs);
                return;
            }
            case 1: {
                HomeFragment homeFragment = (HomeFragment) target;
                int defaultIndex = HomeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
                Intrinsics.checkNotNull(fragmentHomeBinding);
                // The hint is hidden before navigating, so it stays hidden even if navigate
                // throws.
                fragmentHomeBinding.favCatsHint.setVisibility(View.GONE);
                androidx.navigation.NavDirections navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.action_homeFragment_to_favCatsFragment);
                try {
                    androidx.navigation.fragment.NavHostFragment.findNavController(homeFragment).navigate(navAction);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                MyStickerDetailsFragment myStickerDetailsFragment = (MyStickerDetailsFragment) target;
                int defaultCode = MyStickerDetailsFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(myStickerDetailsFragment, "this$0");
                // Accepts a delete only 500 ms after the last accepted one: with lastClickTime at
                // 10,000 ms, a click at 10,400 ms is ignored, and one at 10,500 ms deletes and
                // sets lastClickTime to the new time.
                if (SystemClock.elapsedRealtime() - myStickerDetailsFragment.lastClickTime >= 500L) {
                    myStickerDetailsFragment.lastClickTime = SystemClock.elapsedRealtime();
                    // A Crashlytics logging failure is printed and swallowed, so deleteSticker
                    // still runs.
                    try {
                        FirebaseCrashlytics.getInstance().log("Delete Sticker");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myStickerDetailsFragment.deleteSticker();
                }
                return;
            }
            case 3: {
                SearchFragment searchFragment = (SearchFragment) target;
                int zeroValue = SearchFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                FragmentSearchBinding searchBinding = searchFragment.binding;
                Intrinsics.checkNotNull(searchBinding);
                View noPacksText = searchBinding.noPacksText;
                Intrinsics.checkNotNullExpressionValue(noPacksText, "binding.noPacksText");
                // noPacksText is removed from layout (GONE) while the progress bar only turns
                // INVISIBLE and keeps its space.
                noPacksText.setVisibility(View.GONE);
                FragmentSearchBinding searchBinding2 = searchFragment.binding;
                Intrinsics.checkNotNull(searchBinding2);
                searchBinding2.searchProgressBar.setVisibility(View.INVISIBLE);
                return;
            }
            case 4: {
                StickerDetailsFragment stickerDetailsFragment = (StickerDetailsFragment) target;
                int zeroConstant = StickerDetailsFragment.ZERO_CONSTANT;
                Intrinsics.checkNotNullParameter(stickerDetailsFragment, "this$0");
                // Sharing runs as a coroutine in the view lifecycle scope, so it is cancelled when
                // the fragment's view is destroyed, and the click itself returns at once.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ShareStickerCoroutineKt.shareSticker(stickerDetailsFragment, continuation));
                return;
            }
            case 5: {
                TenorSceneFragment tenorSceneFragment = (TenorSceneFragment) target;
                int defaultState = TenorSceneFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(tenorSceneFragment, "this$0");
                // Pops the back stack rather than navigating up; the result of popBackStack is not
                // checked.
                androidx.navigation.fragment.NavHostFragment.findNavController(tenorSceneFragment).popBackStack();
                return;
            }
            case 6: {
                StickerPreviewViewHolder stickerPreviewViewHolder = (StickerPreviewViewHolder) target;
                int viewType = StickerPreviewViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(stickerPreviewViewHolder, "this$0");
                // The window here is 1000 ms, twice the delete window; clicks inside it are
                // dropped, and lastUpdate moves only when a click passes, so a burst of taps
                // yields at most one selection per second.
                if (SystemClock.elapsedRealtime() - stickerPreviewViewHolder.lastUpdate >= 1000L) {
                    stickerPreviewViewHolder.lastUpdate = SystemClock.elapsedRealtime();
                    ItemActionListener itemClickListener = stickerPreviewViewHolder.itemClickListener;
                    if (itemClickListener != null) {
                        // This branch reports getAdapterPosition, while the other holder branches
                        // use getBindingAdapterPosition.
                        itemClickListener.onItemClick(stickerPreviewViewHolder.getAdapterPosition(), selectAction);
                    }
                }
                return;
            }
            case 7: {
                TenorGifViewHolder tenorGifViewHolder = (TenorGifViewHolder) target;
                int initialValue = TenorGifViewHolder.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(tenorGifViewHolder, "this$0");
                // Same 1000 ms rule as the preview holder, kept in this holder's own lastClickTime
                // field.
                if (SystemClock.elapsedRealtime() - tenorGifViewHolder.lastClickTime >= 1000L) {
                    tenorGifViewHolder.lastClickTime = SystemClock.elapsedRealtime();
                    ItemActionListener listener = tenorGifViewHolder.listener;
                    if (listener != null) {
                        listener.onItemClick(tenorGifViewHolder.getBindingAdapterPosition(), selectAction);
                    }
                }
                return;
            }
            default: {
                DrawImageViewHolder drawImageViewHolder = (DrawImageViewHolder) target;
                ItemActionListener listener = drawImageViewHolder.listener;
                if (listener != null) {
                    // No debounce here: every click with a listener set is reported.
                    listener.onItemClick(drawImageViewHolder.getBindingAdapterPosition(), selectAction);
                }
                return;
            }
        }
    }
}
