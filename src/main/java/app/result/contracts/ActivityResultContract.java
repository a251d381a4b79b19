/*
 * Base for the app's activity-result contracts. createIntent builds the launch intent from an
 * input, getSynchronousResult can answer without launching anything, and parseResult turns the
 * returned code and intent into the output. The default getSynchronousResult returns null, meaning
 * the activity must be launched.
 */
package app.result.contracts;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import java.io.Serializable;

public abstract class ActivityResultContract<I, O> {

    // Result that is available right away, without launching an activity
    public static final class SynchronousResult<T> {

        public final T value;

        public SynchronousResult(Serializable serializable) {
            // Unchecked cast: the caller must pass a value that really is a T.
            this.value = (T) serializable;
        }
    }

    public abstract Intent createIntent(ComponentActivity componentActivity, Object obj);

    public SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object obj) {
        Intrinsics.checkNotNullParameter(componentActivity, "context");
        return null;
    }

    public abstract Object parseResult(Intent intent, int resultCode);
}
