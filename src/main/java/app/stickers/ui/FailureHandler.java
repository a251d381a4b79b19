/*
 * Reacts to a failed Play services task in one of two ways, chosen by the type number given with
 * the fragment. Type 0 treats the fragment as a download dialog: it posts a download result
 * carrying the pack and a false flag, calls dismiss, and records the exception in Crashlytics. Any
 * other type treats the fragment as the trending screen and shows its retry panel.
 */
package app.stickers.ui;

import com.google.android.gms.tasks.OnFailureListener;

import stickers.network.data.StickerPack;
import stickers.network.frg.TrendingFragment;

public final class FailureHandler implements OnFailureListener {
    public final int type;
    public final androidx.fragment.app.Fragment fragment;

    public FailureHandler(int i, androidx.fragment.app.Fragment fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = this.type;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = DownloadPackFragment.STATE_NONE;
                // The cast here sits outside the try, so pairing type 0 with any other fragment
                // class throws a ClassCastException from the listener.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DownloadPackFragment) fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "exception");
                try {
                    DownloadPackFragment downloadPackFragment = (DownloadPackFragment) fragment;
                    kotlin.Pair[] pairArr = new kotlin.Pair[2];
                    pairArr[0] = new kotlin.Pair<>("camera_result_key", Boolean.FALSE);
                    StickerPack stickerPack = downloadPackFragment.pack;
                    pairArr[1] = new kotlin.Pair<>("PACK", stickerPack);
                    // Listeners registered for the download_tag key receive this bundle; if
                    // posting or dismissing fails, the error is dropped and logging still runs.
                    androidx.fragment.app.FragmentKt.setFragmentResult(downloadPackFragment, "download_tag", androidx.core.os.BundleKt.bundleOf(pairArr));
                    downloadPackFragment.dismiss();
                } catch (Exception unused) {
                }
                try {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("downloadPack");
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                int i3 = TrendingFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((TrendingFragment) fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exc, "it");
                ((TrendingFragment) fragment).showTryAgainPanel();
                return;
        }
    }
}
