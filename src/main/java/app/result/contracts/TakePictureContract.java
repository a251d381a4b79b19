/*
 * Contract for taking a photo with a camera app. The input Uri is where the camera should write
 * the image, and the output only says whether the capture succeeded. No synchronous answer is
 * given, so every call launches an activity.
 */
package app.result.contracts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

public final class TakePictureContract extends ActivityResultContract<Uri, Boolean> {
    @Override // app.result.contracts.ActivityResultContract
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(uri, "input");
        // "output" is the capture extra for the destination Uri, so the caller must supply a Uri
        // the camera app can write to.
        Intent putExtra = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(MediaStore.ACTION\u2026tore.EXTRA_OUTPUT, input)");
        return putExtra;
    }

    @Override // app.result.contracts.ActivityResultContract
    public final ActivityResultContract.SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object obj) {
        Uri uri = (Uri) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(uri, "input");
        return null;
    }

    @Override // app.result.contracts.ActivityResultContract
    public final Object parseResult(Intent intent, int i) {
        // True only for -1, RESULT_OK. The returned intent is ignored because the image is read
        // from the supplied Uri.
        return Boolean.valueOf(i == -1);
    }
}
