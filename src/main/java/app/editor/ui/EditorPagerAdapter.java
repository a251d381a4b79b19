/*
 * Supplies the pages of a ViewPager2 from the public collections list, one page per entry, and
 * builds each page fragment when it is requested. A collection whose package ID equals "0" becomes
 * an EmojisListFragment wired to fontSelectionListener. Every other collection becomes a
 * StickersListFragment that gets its package ID, a URL joined from root and package URLs, and
 * stickerSelectionListener. Set the list and both listeners before pages are created: they are
 * read only in createFragment and never pushed to fragments already built.
 */
package app.editor.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.stickers.ui.EmojisListFragment;

import app.editor.StickersListFragment;

import java.util.ArrayList;
import java.util.List;

import listeners.StickerPhotoListener;
import stickers.network.listeners.EmojiSelectionListener;

import stickers.network.maker.frg.EditorFragment;
import stickers.network.maker.models.StickersCollection;

import kotlin.jvm.internal.Intrinsics;

public final class EditorPagerAdapter extends FragmentStateAdapter {
  public List<StickersCollection> collections = new ArrayList<>();

  public StickerPhotoListener stickerSelectionListener;

  public EmojiSelectionListener fontSelectionListener;

  public EditorPagerAdapter(EditorFragment fragmentActivity) {
    super(fragmentActivity);
  }

  @Override
  public int getItemCount() {
    return collections.size();
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the item ID, so an ID names a slot in the pager, not a particular
    // collection.
    return position;
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
  }

  @Override
  public Fragment createFragment(int position) {
    if (Intrinsics.areEqual(collections.get(position).getPackageID(), "0")) {
      EmojisListFragment curFragment = new EmojisListFragment();
      curFragment.setEmojiListener(fontSelectionListener);
      return curFragment;
    } else {
      StickersListFragment stickersListFragment = new StickersListFragment();
      Bundle bundle = new Bundle();
      bundle.putString("packageID", collections.get(position).getPackageID());
      // Plain string concatenation with no separator added, e.g. root "a/" and package "b" give
      // "a/b", while root "a" and package "b" give "ab".
      bundle.putString("packageURL", collections.get(position).getRootUrl() + collections.get(position).getPackageURL());
      stickersListFragment.setListener(stickerSelectionListener);
      stickersListFragment.setArguments(bundle);
      return stickersListFragment;
    }

  }

}
