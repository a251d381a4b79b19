/*
 * Builds the emoji search results from a list of Firestore query snapshots. Every document in
 * every snapshot is converted to a sticker, and documents that fail to convert are skipped. The
 * list is sorted with StickerDateComparator and then shown in the recycler view through the
 * fragment's adapter, with the grid layout and spacing decoration set again on each completion. If
 * the binding disappears part way through, the whole result is dropped without touching the UI.
 */
package app.stickers.ui;

import android.view.View;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.DocumentSnapshot;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentSearch2Binding;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import stickers.network.R;
import stickers.network.data.SpacesItemDecoration2;
import stickers.network.frg.SearchByEmojiFragment;

public final class EmojiSearchResultListener implements OnCompleteListener<List<QuerySnapshot>> {
   public final SearchByEmojiFragment fragment;

   public EmojiSearchResultListener(SearchByEmojiFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onComplete(Task task) {
      int defaultValue = SearchByEmojiFragment.DEFAULT_VALUE;
      SearchByEmojiFragment fragment = this.fragment;
      // When the fragment's C flag is set, nothing changes, so the progress bar stays as it was.
      // A failed task shows the empty state and hides the progress bar.
      if (task.isSuccessful() && !fragment.isDetached()) {
         ArrayList stickers = new ArrayList<>();
         new ArrayList<>();

         // Snapshots are read in list order, and each document is handled in turn, so the order
         // before sorting follows the queries and then the documents inside each one.
         for (QuerySnapshot snapshot : (List<QuerySnapshot>) task.getResult()) {
            snapshot.getDocuments().size();
            for (DocumentSnapshot document : snapshot.getDocuments()) {
               // The binding is checked before each document. If the view goes away during the
               // loop, the method returns and nothing is shown.
               if (fragment.binding == null) {
                  return;
               }

               // A document that throws while being converted is printed and left out, so one bad
               // record does not empty the results.
               try {
                  stickers.add(SearchByEmojiFragment.documentToSticker(document));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         kotlin.collections.CollectionsKt.sortedWith(stickers, new StickerDateComparator());
         // Sorts in place. This list is the one later given to the adapter.
         stickers.sort(new StickerDateComparator());

         FragmentSearch2Binding binding = fragment.binding;
         if (binding == null) {
            return;
         }

         ((RecyclerView) binding.searchEmojiRecyclerview).setLayoutManager(fragment.getGridLayoutManager());
         binding = fragment.binding;
         if (((RecyclerView) binding.searchEmojiRecyclerview).getItemDecorationCount() > 0) {
            // drop the existing spacing decoration before adding a new one
            binding = fragment.binding;
            RecyclerView recycler = (RecyclerView) binding.searchEmojiRecyclerview;
            int count = recycler.getItemDecorationCount();
            if (count <= 0) {
               StringBuilder message = new StringBuilder();
               message.append("0 is an invalid index for size ");
               message.append(count);
               throw new IndexOutOfBoundsException(message.toString());
            }

            int currentCount = recycler.getItemDecorationCount();
            if (currentCount <= 0) {
               StringBuilder message = new StringBuilder();
               message.append("0 is an invalid index for size ");
               message.append(currentCount);
               throw new IndexOutOfBoundsException(message.toString());
            }

            // Only the decoration at index 0 is removed. With the one added below, the recycler
            // view is back to a single spacing decoration, provided no other decoration sits in
            // front of it.
            recycler.removeItemDecoration(recycler.getItemDecorationAt(0));
         }

         binding = fragment.binding;
         ((RecyclerView) binding.searchEmojiRecyclerview).addItemDecoration(new SpacesItemDecoration2(fragment.getResources().getDimensionPixelSize(R.dimen.sticker_item_space)));
         binding = fragment.binding;
         RecyclerView recycler = (RecyclerView) binding.searchEmojiRecyclerview;
         ListAdapter adapter = fragment.adapter;
         recycler.setAdapter(adapter);
         // The adapter is attached before the list is submitted. A ListAdapter compares the new
         // list with the old one, so a repeated search updates the rows instead of rebuilding
         // them.
         adapter.submitList(stickers);
         // With no stickers the text view in binding.noPacksText is VISIBLE. Otherwise it is INVISIBLE,
         // which keeps its layout space. The progress bar is hidden in both cases.
         if (fragment.binding != null) {
            if (stickers.isEmpty()) {
               binding = fragment.binding;
               binding.noPacksText.setVisibility(View.VISIBLE);
            } else {
               binding = fragment.binding;
               binding.noPacksText.setVisibility(View.INVISIBLE);
            }

            binding = fragment.binding;
            binding.searchProgressBar.setVisibility(View.INVISIBLE);
         }
      } else if (!task.isSuccessful() && !fragment.isDetached() && fragment.binding != null) {
         fragment.binding.noPacksText.setVisibility(View.VISIBLE);
         fragment.binding.searchProgressBar.setVisibility(View.INVISIBLE);
      }

   }
}
