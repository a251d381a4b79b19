/*
 * Pass-through contract: the input Intent is launched unchanged, and the result code and data
 * Intent come back together as an ActivityResult. The caller checks the code and reads the data
 * itself.
 */
package app.result.contracts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class StartActivityContract extends ActivityResultContract<Intent, ActivityResult> {
    @Override // androidx.activity.result.contract.ActivityResultContract
    public final Intent createIntent(Context componentActivity, Intent obj) {
        Intent intent = (Intent) obj;
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        // Returns the same Intent instance that was passed in, not a copy.
        return intent;
    }

    @Override // androidx.activity.result.contract.ActivityResultContract
    public final ActivityResult parseResult(int i, Intent intent) {
        return new ActivityResult(i, intent);
    }
}
