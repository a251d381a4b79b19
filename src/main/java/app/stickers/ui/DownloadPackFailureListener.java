/*
 * Handles a failed pack download for DownloadMyPackFragment: while the fragment's binding exists
 * it shows an error toast if an activity is attached, then dismisses the fragment.
 */
package app.stickers.ui;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnFailureListener;

import stickers.network.R;
import stickers.network.frg.DownloadMyPackFragment;
import stickers.network.util2.PrefsHelper;

public final class DownloadPackFailureListener implements OnFailureListener {
    public final DownloadMyPackFragment fragment;

    public DownloadPackFailureListener(DownloadMyPackFragment downloadMyPackFragment) {
        fragment = downloadMyPackFragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        int i = DownloadMyPackFragment.INITIAL_VALUE;
        DownloadMyPackFragment owner = fragment;
        try {
            // This return leaves the method before dismiss() below, so a fragment whose binding is
            // already null is not dismissed here.
            if (owner.binding == null) {
                return;
            }
            FragmentActivity fragmentActivity;
            fragmentActivity = owner.getActivity();
            if (fragmentActivity != null) {
                PrefsHelper.showToast(fragmentActivity, R.string.error_downloading_pack);
            }
        } catch (Exception e) {
        }
        // Reached after the toast or after an exception from it, so the fragment is still
        // dismissed in that case.
        owner.dismiss();
    }
}
