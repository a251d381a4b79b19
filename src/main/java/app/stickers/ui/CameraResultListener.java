/*
 * Callback for a fragment result that reads the boolean stored under "camera_result_key" in the
 * result bundle. When it is true, the fragment goes to PackDetailsFragment.handleCameraResult;
 * otherwise the error_downloading_pack toast dialog is shown for 3500 ms.
 */
package app.stickers.ui;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;

public final class CameraResultListener extends Lambda implements kotlin.jvm.functions.Function2 {
    public final stickers.network.frg.PackDetailsFragment fragment;

    public CameraResultListener(stickers.network.frg.PackDetailsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is only null-checked and is not used afterwards.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) p1, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Bundle) p2, "bundle");
        // Bundle.getBoolean returns false for a missing key, so an absent flag also leads to the
        // error dialog.
        if (!((Bundle) p2).getBoolean("camera_result_key")) {
            int unused = stickers.network.frg.PackDetailsFragment.DEFAULT_STATE;
            fragment.showToastDialog(stickers.network.R.string.error_downloading_pack, 3500L);
        } else {
            stickers.network.frg.PackDetailsFragment.handleCameraResult(fragment);
        }
        return kotlin.Unit.INSTANCE;
    }
}
