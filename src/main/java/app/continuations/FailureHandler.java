/*
 * Failure listener for Play services tasks. Both of its kinds only require the exception to be
 * non-null and differ just in the parameter name reported if it is null; the failure is not logged
 * or handled further.
 */
package app.continuations;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;
import stickers.network.activities.HomeActivity;
import stickers.network.frg.DownloadMyPackFragment;

public final class FailureHandler implements OnFailureListener {
    public final int kind;

    @Override
    public final void onFailure(Exception exc) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(exc, "e");
            }
            break;
            default:
                Intrinsics.checkNotNullParameter(exc, "it");
                break;
        }
    }

    public FailureHandler(int i) {
        this.kind = i;
    }
}
