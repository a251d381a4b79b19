package app.stickers.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import databinding.FavCatsBinding;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.frg.FavCatsFragment;

/**
 * Reacts to a new favourite sticker count by updating the count label, the empty view and the
 * loading view of the fragment.
 */
public final class FavCatsObserver implements Observer {

    public final FavCatsFragment fragmentKt;

    public FavCatsObserver(FavCatsFragment fragment) {
        this.fragmentKt = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Integer itemsCount = (Integer) value;
        int initialState = FavCatsFragment.INITIAL_STATE;
        FavCatsFragment fragment = this.fragmentKt;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Any exception is swallowed here, including one from checkNotNull when fragment.binding
        // is null, so the views that were not yet updated stay as they were.
        try {
            // A null count also takes this branch. The check further down then throws, so the
            // empty view and the loading view are left unchanged.
            if (itemsCount == null || itemsCount.intValue() != 0) {
                FavCatsBinding countBinding = fragment.binding;
                Intrinsics.checkNotNull(countBinding);
                countBinding.countText.setText(String.valueOf(itemsCount));
                FavCatsBinding layoutBinding = fragment.binding;
                Intrinsics.checkNotNull(layoutBinding);
                layoutBinding.countLayout.setVisibility(View.VISIBLE);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> FavCatsLoadCoroutineKt.FavCatsLoadCoroutine(fragment, continuation));
            } else {
                FavCatsBinding layoutBinding = fragment.binding;
                Intrinsics.checkNotNull(layoutBinding);
                layoutBinding.countLayout.setVisibility(View.GONE);
            }

            Intrinsics.checkNotNullExpressionValue(itemsCount, "c");
            // The assignment stores the count on the fragment. The empty view shows only when both
            // the sticker count and favPacksPosition are 0. For example, 0 stickers and 2 packs
            // keeps it hidden.
            if ((fragment.favStickersPosition = itemsCount.intValue()) == 0
                    && fragment.favPacksPosition == 0) {
                FavCatsBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                FavCatsBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.emptyView.setVisibility(View.GONE);
            }

            Intrinsics.checkNotNull(fragment.binding);
            FavCatsBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.loadingView.setVisibility(View.INVISIBLE);

        } catch (Exception ignored) {

        }
    }
}
