/*
 * Reacts to each new list of categories. A non-empty list hides the loading view. Every list,
 * empty ones included, goes to the adapter. For a non-empty list, the home activity's guide is
 * shown only if the guide preference reads 0 and the categories destination is current. Exceptions
 * are swallowed.
 */
package app.stickers.ui;

import android.view.View;
import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;
import java.util.Objects;

import databinding.FragmentCatsBinding;
import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.frg.CatsFragment;
import stickers.network.util2.PrefsHelper;

public final class CatsListObserver implements Observer {
    public final CatsFragment fragment;

    public CatsListObserver(CatsFragment catsFragment) {
        this.fragment = catsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = CatsFragment.DEFAULT_FLAGS;
        CatsFragment catsFragment = this.fragment;
        // Any failure is ignored: a missing binding, a detached fragment or a host that is not
        // `HomeActivity`. Steps that already ran, such as the list submission, stay in effect.
        try {
            if (!list.isEmpty()) {
                FragmentCatsBinding binding = catsFragment.binding;
                Objects.requireNonNull(binding);
                // An empty list keeps the loading view showing.
                binding.loadingView.setVisibility(View.INVISIBLE);
            }
            // An empty list is submitted too, so the adapter drops any categories it showed
            // before.
            catsFragment.catsAdapter.submitList(list);
            if (!list.isEmpty()) {
                // The context is null once the fragment is detached, and in that case the guide
                // check fails.
                Context context = catsFragment.getContext();
                // The guide is shown only when pending and while the categories screen is current.
                if (context != null ? PrefsHelper.getGuideState(context) == 0 : false) {
                    NavDestination destination = NavHostFragment.findNavController(catsFragment).getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.catsFragment) {
                        ((HomeActivity) catsFragment.requireActivity()).showGuide();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
