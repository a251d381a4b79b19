/*
 * A two-argument result callback that receives a String and a Bundle. When the Bundle's
 * camera_result_key flag is set, it opens the system application-details settings screen for this
 * app. It always returns Unit.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import stickers.network.maker.frg.EditorFragment;

// Show settings to allow enable CAMERA usage
public final class CameraResultListener extends Lambda implements Function2 {

    public final EditorFragment fragment;

    public CameraResultListener(EditorFragment editorFragment) {
        super(2);
        this.fragment = editorFragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        String str = (String) o;
        Bundle bundle = (Bundle) o2;
        // getBoolean returns false when the key is absent, so a result without the flag opens
        // nothing.
        if (bundle.getBoolean("camera_result_key")) {
            Fragment fragment = this.fragment;
            fragment.getClass();
            // Uri.fromParts with the package scheme and this app's package name points the
            // settings screen at this app. requireContext throws if the fragment is not attached.
            Intent originalIntent = (new Intent("android.settings.APPLICATION_DETAILS_SETTINGS"))
                    .setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null))
                    .addFlags(268435456);
            fragment.startActivity(originalIntent);
        }
        return Unit.INSTANCE;
    }
}
