/*
 * Completion listener for the trending stickers query. On success, while the fragment's binding
 * exists, it converts each document to a Sticker, copies the favorite flag from the matching entry
 * in stickerList, sorts by ShowOrderComparator and submits the result to the fragment's adapter
 * before swapping the progress bar for the list. On failure it shows the fragment's try-again
 * panel.
 */
package app.stickers.ui;

import android.view.View;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import databinding.FragmentTrendingBinding;
import stickers.network.data.Sticker;
import stickers.network.frg.TrendingFragment;

public final class TrendingLoadListener implements OnCompleteListener<QuerySnapshot> {
    public final TrendingFragment trendingFragment;
    /**
     * Stickers already known to the fragment; this listener only reads them, as the source of
     * favorite flags.
     */
    public final List stickerList;

    public TrendingLoadListener(TrendingFragment fragment, List stickerList2) {
        trendingFragment = fragment;
        stickerList = stickerList2;
    }

    @Override
    public final void onComplete(Task task) {
        int i = TrendingFragment.DEFAULT_INDEX;
        TrendingFragment owner = trendingFragment;
        List list = stickerList;
        if (task.isSuccessful()) {
            // A successful result that arrives after the binding is gone is dropped without
            // touching the views.
            if (owner.binding != null) {
                ArrayList stickers = new ArrayList<>();
                ArrayList tempStickers = new ArrayList<>();
                Iterator<QueryDocumentSnapshot> iterator = ((QuerySnapshot) task.getResult()).iterator();
                while (iterator.hasNext()) {
                    QueryDocumentSnapshot document = iterator.next();
                    try {
                        Sticker sticker = TrendingFragment.toSticker(document);
                        // Carry over the favorite flag from the matching cached sticker
                        for (Sticker s : (List<Sticker>) list) {
                            // A match needs both fileName and packId; for example a favorite
                            // a.webp in pack p1 marks a new a.webp from p1 but not one from p2,
                            // and only the first match is used.
                            if (kotlin.jvm.internal.Intrinsics.areEqual(sticker.getFileName(), s.getFileName())
                                    && kotlin.jvm.internal.Intrinsics.areEqual(sticker.getPackId(), s.getPackId())) {
                                sticker.setFavorite(s.isFavorite());
                                break;
                            }
                        }
                        stickers.add(sticker);
                        tempStickers.add(sticker);
                    } catch (Exception e) {
                        // A document that fails to convert is printed and skipped, so the rest of
                        // the list still loads.
                        e.printStackTrace();
                    }
                }
                try {
                    // Sorting is skipped for zero or one sticker, where order cannot change.
                    if (stickers.size() > 1) {
                        kotlin.collections.CollectionsKt.sortWith(stickers, new ShowOrderComparator<>());
                    }
                    owner.adapter.submitList(stickers);

                    FragmentTrendingBinding binding = owner.binding;
                    binding.packsDetailsProgressBar.setVisibility(View.INVISIBLE);
                    FragmentTrendingBinding binding2 = owner.binding;
                    binding2.packDetailsRecyclerview.setVisibility(View.VISIBLE);
                } catch (Exception e2) {
                }
            }
        } else {
            owner.showTryAgainPanel();
        }
    }
}
