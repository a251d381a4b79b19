/*
 * A single LiveData Observer shared by two screens and chosen by kind. Kind 0 watches a
 * WorkManager job for the share activity; once the work has succeeded or failed, it opens the home
 * activity and finishes with a fade. Any other kind receives the favourite packs count for the
 * favourites fragment and updates its badge, empty view and loading view. The target must be the
 * class its kind expects.
 */
package app.continuations;

import android.view.View;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.stickers.ui.FavCatsObserver2;
import databinding.FavCatsBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import stickers.network.R;
import stickers.network.activities.HomeActivity;
import stickers.network.activities.ShareActivity;
import stickers.network.frg.FavCatsFragment;
import androidx.work.WorkInfo;

public final class ResultObserver implements Observer {
    public final int kind;

    public final Object target;

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ShareActivity this$0 = (ShareActivity) target;
                WorkInfo workInfo = (WorkInfo) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(workInfo, "workInfo");
                WorkInfo.State state = workInfo.getState();
                // Enqueued, running, blocked or cancelled states do nothing; only SUCCEEDED and
                // FAILED leave the screen, and both do the same thing.
                if (state != null && state == WorkInfo.State.SUCCEEDED) {
                    try {
                        this$0.startActivity(new Intent(this$0, HomeActivity.class));
                        this$0.finish();
                        // Called right after finish, so the fade replaces the default transition.
                        this$0.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (state != null && state == WorkInfo.State.FAILED) {
                    try {
                        this$0.startActivity(new Intent(this$0, HomeActivity.class));
                        this$0.finish();
                        this$0.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
            break;
            default: {
                FavCatsFragment this$0 = (FavCatsFragment) target;
                Integer count = (Integer) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Everything runs inside a try whose catch swallows any exception, such as a null
                // binding after the fragment's view is destroyed.
                try {
                    int emptyVisibility = View.GONE;
                    // A null count also takes this path. The check further down then throws into
                    // the catch, leaving the empty and loading views as they were.
                    if (count == null || count.intValue() != 0) {
                        FavCatsBinding binding = this$0.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.countText.setText(String.valueOf(count));
                        FavCatsBinding binding2 = this$0.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.countBadge.setVisibility(View.VISIBLE);
                        // Non-zero counts also start FavCatsObserver2 on the IO dispatcher in the
                        // view lifecycle scope, so it stops when the fragment's view is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FavCatsObserver2(this$0, null));
                    } else {
                        FavCatsBinding binding = this$0.binding;
                        Intrinsics.checkNotNull(binding);
                        binding.countBadge.setVisibility(View.GONE);
                    }
                    Intrinsics.checkNotNullExpressionValue(count, "c");
                    this$0.favPacksPosition = count;
                    // The empty view shows only when favStickersPosition and the new count are
                    // both zero; for example, 0 and 3 keeps it GONE.
                    if (this$0.favStickersPosition == 0 && count == 0) {
                        emptyVisibility = View.VISIBLE;
                    }

                    FavCatsBinding my_binding = this$0.binding;
                    Intrinsics.checkNotNull(my_binding);
                    my_binding.emptyView.setVisibility(emptyVisibility);
                    Intrinsics.checkNotNull(this$0.binding);
                    FavCatsBinding binding3 = this$0.binding;
                    Intrinsics.checkNotNull(binding3);
                    // The loading view is hidden after each count that gets this far, zero or not.
                    binding3.loadingView.setVisibility(View.INVISIBLE);
                } catch (Exception ignored) {
                }
            }
            break;
        }
    }

    /**
     * Arguments come target first, then kind.
     */
    public ResultObserver(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }
}
