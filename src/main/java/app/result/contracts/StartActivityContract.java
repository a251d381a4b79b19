package app.result.contracts;

import checks.Intrinsics;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

/**
 * Passes the caller's intent through unchanged. The result comes back as code plus data, and there
 * is no synchronous shortcut.
 */
public final class StartActivityContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override // app.result.contracts.ActivityResultContract
    public final Intent createIntent(ComponentActivity componentActivity, Object obj) {
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override // app.result.contracts.ActivityResultContract
    public final Object parseResult(Intent intent, int i) {
        return new ActivityResult(intent, i);
    }
}
