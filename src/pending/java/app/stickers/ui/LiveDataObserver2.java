package app.stickers.ui;

import android.graphics.Bitmap;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import databinding.FragmentCropBinding;
import stickers.network.frg.CropFragment;
import stickers.network.frg.FavPacksFragment;

/**
 * Observer shared by two screens. Kind 0 feeds a bitmap to the crop view; any other kind feeds a
 * list to the favourites adapter.
 */
public final class LiveDataObserver2 implements androidx.lifecycle.o0_2 {
    public final int kind;
    public final androidx.fragment.app.p fragment;

    public LiveDataObserver2(int kind, androidx.fragment.app.p fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        switch (this.kind) {
            case 0:
                CropFragment cropFragment = (CropFragment) this.fragment;
                Bitmap bitmap = (Bitmap) obj;
                int index = CropFragment.DEFAULT_INDEX;
                ag.l_2.f(cropFragment, "this$0");
                FragmentCropBinding binding = cropFragment.binding;
                ag.l_2.c(binding);
                ag.l_2.e(bitmap, "it");
                binding.cropView.setOriginalBitmap(bitmap);
                return;
            default:
                FavPacksFragment favPacksFragment = (FavPacksFragment) this.fragment;
                List list = (List) obj;
                int initialIndex = FavPacksFragment.initialIndex;
                ag.l_2.f(favPacksFragment, "this$0");
                // Any exception while submitting the list or changing views is swallowed, with no
                // log.
                try {
                    favPacksFragment.adapter.submitList(list);
                    // The list is submitted even when the binding is null, but the views are then
                    // left alone. Otherwise the progress bar becomes INVISIBLE (4), keeping its
                    // space, and the list becomes VISIBLE (0).
                    if (favPacksFragment.binding != null) {
                        x2.q_2 packsBinding = favPacksFragment.binding;
                        ag.l_2.c(packsBinding);
                        ((ProgressBar) packsBinding.c).setVisibility(4);
                        x2.q_2 packsBinding2 = favPacksFragment.binding;
                        ag.l_2.c(packsBinding2);
                        ((RecyclerView) packsBinding2.d).setVisibility(0);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
