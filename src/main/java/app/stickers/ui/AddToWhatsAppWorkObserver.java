/*
 * Follows a WorkInfo stream for the pack download and drives the fragment from it. Each update may
 * refresh the progress label; a SUCCEEDED state launches AddToWhatsAppDownloadCoroutine on the
 * main dispatcher in the view lifecycle scope, and a FAILED state shows an error toast and pops
 * the navigation back stack. A null WorkInfo is ignored.
 */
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

public final class AddToWhatsAppWorkObserver implements Observer {
    public final AddToWhatsAppFragment fragment;

    public AddToWhatsAppWorkObserver(AddToWhatsAppFragment addToWhatsAppFragment) {
        fragment = addToWhatsAppFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AddToWhatsAppFragmentBinding addToWhatsAppFragmentBinding;
        androidx.work.WorkInfo workInfo = (androidx.work.WorkInfo) obj;

        int i = AddToWhatsAppFragment.DEFAULT_VALUE;

        AddToWhatsAppFragment owner = fragment;

        if (workInfo != null) {
            try {
                androidx.work.Data progress = workInfo.getProgress();
                // A missing Progress key reads as 0, and 0 or below leaves the label untouched; a
                // value of 42 shows the downloading_pack text filled with "... 42" and the percent
                // sign.
                int progress2 = progress.getInt("Progress", 0);
                if (progress2 > 0) {
                    String format = String.format("%s %%", Arrays.copyOf(new Object[]{Integer.valueOf(progress2)}, 1));
                    // The label is only written while the fragment is added, n is false and
                    // getContext() returns a context.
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
                androidx.work.WorkInfo.State state;
                state = workInfo.getState();
                // SUCCEEDED returns here, so popBackStack() below is not called.
                if (state == androidx.work.WorkInfo.State.SUCCEEDED) {
                    androidx.lifecycle.LifecycleCoroutineScope lifecycleCoroutineScope;
                    // Using the view lifecycle owner ties the launched coroutine to the fragment's
                    // view, so it is cancelled if the view is destroyed first.
                    lifecycleCoroutineScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner.getViewLifecycleOwner());
                    kotlinx.coroutines.CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
                    kotlinx.coroutines.BuildersKt.launch(lifecycleCoroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new AddToWhatsAppDownloadCoroutine(owner, null));
                    return;
                }
                // Any state other than SUCCEEDED and FAILED, such as RUNNING, returns here; a
                // failure is also ignored once the fragment has lost its context or its binding is
                // null.
                if (state != androidx.work.WorkInfo.State.FAILED || owner.getContext() == null || owner.binding == null) {
                    return;
                }
                FragmentActivity fragmentActivity;
                fragmentActivity = owner.getActivity();
                if (fragmentActivity != null) {
                    PrefsHelper.showToast(fragmentActivity, R.string.error_downloading_pack);
                }
            } catch (Exception e) {
                // An exception while handling the update is printed and the method returns, so the
                // back stack is left alone.
                e.printStackTrace();
                return;
            }
            try {
                androidx.navigation.fragment.NavHostFragment.findNavController(owner).popBackStack();
            } catch (Exception e4) {
            }
        }
    }
}
