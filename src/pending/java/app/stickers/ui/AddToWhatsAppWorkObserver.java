package app.stickers.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.Observer;

import java.util.Arrays;

import databinding.AddToWhatsAppFragmentBinding;
import stickers.network.R;
import stickers.network.frg.AddToWhatsAppFragment;
import stickers.network.util2.PrefsHelper;

/**
 * Tracks the pack download work. It shows the percent, hands off to AddToWhatsAppDownloadCoroutine
 * on SUCCEEDED, and on FAILED shows a toast and then calls q().
 */
public final class AddToWhatsAppWorkObserver implements Observer {
    public final AddToWhatsAppFragment fragment;

    public AddToWhatsAppWorkObserver(AddToWhatsAppFragment addToWhatsAppFragment) {
        fragment = addToWhatsAppFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddToWhatsAppFragmentBinding addToWhatsAppFragmentBinding;
        q2.n_2 workInfo = (q2.n_2) obj;

        int i = AddToWhatsAppFragment.DEFAULT_VALUE;

        AddToWhatsAppFragment owner = fragment;

        if (workInfo != null) {
            try {
                androidx.work.b_2 progress = workInfo.e;
                int progress2 = progress.b();
                // A progress of 0 or less leaves the text unchanged.
                if (progress2 > 0) {
                    String format = String.format("%s %%", Arrays.copyOf(new Object[]{Integer.valueOf(progress2)}, 1));
                    // The text is updated only while the fragment is added and owner.n is false.
                    if (owner.isAdded() && !owner.n) {
                        Context context = owner.getContext();
                        if (context != null) {
                            addToWhatsAppFragmentBinding = owner.binding;
                            // \u066a is the Arabic percent sign
                            addToWhatsAppFragmentBinding.progressText.setText(
                                    context.getString(R.string.downloading_pack, "... " + progress2 + "\u066a"));
                        }
                    }
                }
                q2.n_2.a_2 state;
                state = workInfo.b;
                // SUCCEEDED returns here, so q() below is not called.
                if (state == q2.n_2.a_2.SUCCEEDED) {
                    LifecycleCoroutineScopeImpl lifecycleCoroutineScope;
                    lifecycleCoroutineScope = a3.n_2.m(owner.getViewLifecycleOwner());
                    kotlinx.coroutines.scheduling.c_2 defaultScheduler = qi.k0_2.a;
                    b2.x_2.h(lifecycleCoroutineScope, kotlinx.coroutines.internal.k_2.a, 0,
                            new AddToWhatsAppDownloadCoroutine(owner, null), 2);
                    return;
                }
                // States other than FAILED return here. FAILED with no context or binding also
                // returns, skipping the toast and q().
                if (state != q2.n_2.a_2.FAILED || owner.getContext() == null || owner.binding == null) {
                    return;
                }
                FragmentActivity fragmentActivity;
                fragmentActivity = owner.getActivity();
                if (fragmentActivity != null) {
                    PrefsHelper.showErrorToast(fragmentActivity, R.string.error_downloading_pack);
                }
            } catch (Exception e) {
                // Any exception returns early and skips q().
                e.printStackTrace();
                return;
            }
            try {
                // Reached only for FAILED with a context and a binding. Exceptions are ignored.
                jb.b_2.g(owner).q();
            } catch (Exception e4) {
            }
        }
    }
}
