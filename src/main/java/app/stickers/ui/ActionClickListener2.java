package app.stickers.ui;

import android.os.SystemClock;
import android.view.View;

import app.ui.holders.DrawColorViewHolder;
import kotlin.jvm.internal.Intrinsics;
import listener.ItemActionListener;
import stickers.network.frg.ChooseBottomPackFragment;
import stickers.network.frg.CropFragment;
import stickers.network.frg.StickerDetailsFragment;
import stickers.network.frg.TenorSceneFragment;
import stickers.network.holder.StickerPackDetailViewHolder2;
import stickers.network.holder.StickerPreviewViewHolder;
import stickers.network.util.Actions;

/**
 * One listener serves several screens. i picks the case, and anonClass must be the matching
 * fragment or holder, or the cast throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    public final Object anonClass;
    public final int i;

    public ActionClickListener2(Object obj, int i) {
        this.i = i;
        this.anonClass = obj;
    }

    @Override
    public final void onClick(View view) {
        // cont is used by case 5 and by the default case.
        Actions cont = Actions.SELECT;
        switch (this.i) {
            case 0: {

                ChooseBottomPackFragment fragment = (ChooseBottomPackFragment) this.anonClass;
                int defaultCode = ChooseBottomPackFragment.DEFAULT_CODE;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
                androidx.navigation.NavBackStackEntry entry = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
                // Either the entry or its handle may be null. In that case the call is skipped,
                // and the earlier dismiss call has already run.
                if (entry != null) {
                    androidx.lifecycle.SavedStateHandle savedHandle = entry.getSavedStateHandle();
                    if (savedHandle != null) {
                        savedHandle.set("key", "New");
                    }
                }

                return;
            }
            case 1: {

                CropFragment fragment = (CropFragment) this.anonClass;
                int defaultIndex = CropFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack();
                return;
            }
            case 2: {

                StickerDetailsFragment fragment = (StickerDetailsFragment) this.anonClass;
                int initialState = StickerDetailsFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveStickerAction(fragment, null));
                return;
            }
            case 3: {

                TenorSceneFragment fragment = (TenorSceneFragment) this.anonClass;
                int defaultState = TenorSceneFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Any exception thrown while launching the share coroutine is swallowed.
                try {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment),
                            kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SceneShareCoroutineKt.sceneShareCoroutine(fragment, continuation));
                } catch (Exception ignored) {

                }
                return;
            }
            case 4: {

                StickerPreviewViewHolder holder = (StickerPreviewViewHolder) this.anonClass;
                int viewType = StickerPreviewViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Ignore clicks that come within a second of the previous one
                if (SystemClock.elapsedRealtime() - holder.lastUpdate >= 1000L) {
                    holder.lastUpdate = SystemClock.elapsedRealtime();
                    ItemActionListener listener = holder.itemClickListener;
                    if (listener != null) {
                        listener.onItemClick(holder.getBindingAdapterPosition(), Actions.DELETE);
                    }
                }

                return;
            }
            case 5: {

                StickerPackDetailViewHolder2 holder = (StickerPackDetailViewHolder2) this.anonClass;
                int initialValue = StickerPackDetailViewHolder2.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                ItemActionListener listener = holder.listener;
                if (listener != null) {
                    // A click passes only when a pack is bound and at least 1000 ms have passed
                    // since the last accepted click. For example, clicks at 0 ms and 600 ms
                    // deliver only the first. Rejected clicks do not reset the timer.
                    if (holder.stickerPack != null && SystemClock.elapsedRealtime() - holder.lastBoundTime >= 1000L) {
                        holder.lastBoundTime = SystemClock.elapsedRealtime();
                        listener.onItemClick(holder.getBindingAdapterPosition(), cont);
                    }
                }

                return;
            }
            default: {

                // Every i other than 0 to 5 lands here, so anonClass must then be a
                // DrawColorViewHolder. This case has no throttle and uses getAdapterPosition.
                // Blur cells of the draw panel (DrawBlurViewHolder) take the same kind 6.
                if (this.anonClass instanceof app.ui.holders.DrawBlurViewHolder) {
                    app.ui.holders.DrawBlurViewHolder blurHolder = (app.ui.holders.DrawBlurViewHolder) this.anonClass;
                    if (blurHolder.listener != null) {
                        blurHolder.listener.onItemClick(blurHolder.getAdapterPosition(), cont);
                    }
                    return;
                }
                DrawColorViewHolder holder = (DrawColorViewHolder) this.anonClass;
                ItemActionListener listener = holder.listener;
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), cont);
                }

                return;
            }
        }
    }
}
