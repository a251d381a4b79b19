package app.stickers.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import stickers.network.frg.PacksPagingFragment;

/**
 * Fragment result handler. The request key is ignored, and only the bundle flag decides whether to
 * act.
 */
public final class CameraResultHandler extends Lambda implements Function2 {

    public final PacksPagingFragment fragment;

    public CameraResultHandler(PacksPagingFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        String requestCode = (String) arg0;
        Bundle bundle = (Bundle) arg1;
        Intrinsics.checkNotNullParameter(requestCode, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A missing camera_result_key reads as false, so nothing happens. The flag 268435456 added
        // below is Intent.FLAG_ACTIVITY_NEW_TASK.
        if (bundle.getBoolean("camera_result_key")) {
            int defaultState = PacksPagingFragment.DEFAULT_STATE;
            // Opens the app's details page in the system settings
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    .setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null)).addFlags(268435456);
            fragment.startActivity(intent);
        }

        return Unit.INSTANCE;
    }
}
