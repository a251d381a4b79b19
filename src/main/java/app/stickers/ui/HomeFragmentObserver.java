/*
 * LiveData observer that shows the favourite-sticker count on a HomeFragment. It follows the same
 * steps as the pack-count branch of FragmentLiveDataObserver, but uses savedItemCount and
 * savedOffset. A changed count shows the loading view once savedOffset is positive. The count is
 * then stored and displayed, and savedOffset is incremented.
 */
package app.stickers.ui;

import android.view.View;
import databinding.FragmentHomeBinding;
import stickers.network.frg.HomeFragment;

public final class HomeFragmentObserver implements androidx.lifecycle.Observer {

  public final HomeFragment fragment;

  public HomeFragmentObserver(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    Integer c2 = (Integer) obj;
    int i2 = HomeFragment.DEFAULT_INDEX;
    HomeFragment homeFragment = this.fragment;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
    try {
      boolean changedSize = !(c2 != null && homeFragment.savedItemCount == c2.intValue());
      if (changedSize && homeFragment.savedOffset > 0) {
        FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(fragmentHomeBinding);
        fragmentHomeBinding.loadingView.setVisibility(View.VISIBLE);
      }

      // A null value throws here, and the catch prints the trace and leaves the stored count and
      // counter as they were.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(c2, "c");
      homeFragment.savedItemCount = c2.intValue();
      homeFragment.binding.homeFavStickersCount.setText(homeFragment.getString(stickers.network.R.string.home_fav_stickers_count, c2));
      homeFragment.savedOffset++;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
