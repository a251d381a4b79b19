/*
 * One LiveData observer class serving two fragments, chosen by kind. Kind 0 hands an emitted
 * Bitmap to CropFragment's draw view as its original image. Any other kind submits an emitted list
 * to FavPacksFragment's adapter and swaps its progress bar for the list. The fragment must be the
 * type its kind expects, or the cast in onChanged throws.
 */
package app.stickers.ui;

import android.view.View;
import android.graphics.Bitmap;


import java.util.List;

import databinding.CropBinding;
import stickers.network.frg.CropFragment;
import stickers.network.frg.FavPacksFragment;

public final class LiveDataObserver2 implements androidx.lifecycle.Observer {
    /**
     * 0 selects the CropFragment behaviour; every other value selects the FavPacksFragment
     * behaviour.
     */
    public final int kind;
    /**
     * Held as a plain Fragment and cast for its kind on each change.
     */
    public final androidx.fragment.app.Fragment fragment;

    public LiveDataObserver2(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CropFragment cropFragment = (CropFragment) this.fragment;
                Bitmap bitmap = (Bitmap) obj;
                int index = CropFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                CropBinding binding = cropFragment.binding;
                // The crop case requires a live binding and throws if it is null, unlike the other
                // case, which tests for null first.
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                // A null emitted bitmap also throws here, before it reaches the draw view.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "it");
                binding.stickerDrawView.setOriginalBitmap(bitmap);
                return;
            default:
                FavPacksFragment favPacksFragment = (FavPacksFragment) this.fragment;
                List list = (List) obj;
                int initialIndex = FavPacksFragment.initialIndex;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favPacksFragment, "this$0");
                // Any exception from submitting the list or touching the views is swallowed, so
                // this case never throws out of onChanged.
                try {
                    favPacksFragment.adapter.submitList(list);
                    // The list is submitted even when the binding is null, but the views are then
                    // left alone. Otherwise the progress bar becomes INVISIBLE, keeping its
                    // space, and the list becomes VISIBLE.
                    if (favPacksFragment.binding != null) {
                        databinding.FragmentFavPacksBinding packsBinding = favPacksFragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(packsBinding);
                        packsBinding.favPacksProgressBar.setVisibility(View.INVISIBLE);
                        databinding.FragmentFavPacksBinding packsBinding2 = favPacksFragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(packsBinding2);
                        packsBinding2.recyclerview.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
