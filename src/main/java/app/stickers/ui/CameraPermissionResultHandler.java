/*
 * Handles the fragment result that carries the camera permission answer: when the bundle sets the
 * flag, it opens the system settings page for this app from the picker fragment.
 */
package app.stickers.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import stickers.network.frg.NewStickerPickerFragment;

public final class CameraPermissionResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final NewStickerPickerFragment fragment;

    public CameraPermissionResultHandler(NewStickerPickerFragment newStickerPickerFragment) {
        super(2);
        this.fragment = newStickerPickerFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A missing key reads as false, so nothing happens unless the sender set the flag to true.
        if (bundle.getBoolean("camera_result_key")) {
            int i = NewStickerPickerFragment.ZERO;
            NewStickerPickerFragment newStickerPickerFragment = this.fragment;
            newStickerPickerFragment.getClass();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package scheme with this app's package name points the settings screen at this
            // app.
            intent.setData(Uri.fromParts("package", newStickerPickerFragment.requireContext().getPackageName(), null));
            // This is FLAG_ACTIVITY_NEW_TASK, as the check message below names.
            intent.addFlags(268435456);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "Intent(Settings.ACTION_A\u2026t.FLAG_ACTIVITY_NEW_TASK)");
            newStickerPickerFragment.startActivity(intent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
