/*
 * Reacts to a completed task with a Boolean result by launching RemoteConfigApplier in the
 * activity's coroutineScope when the task succeeded. Unsuccessful tasks are ignored, and the
 * Boolean's value does not change what runs.
 */
package app.continuations;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import stickers.network.activities.HomeActivity;

public final class UpdateCompleteListener implements OnCompleteListener<Boolean> {
    public final HomeActivity activity;

    @Override
    public final void onComplete(Task task) {
        HomeActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            return;
        }
        try {
            // A null result fails the check and is caught along with any launch error, so nothing
            // is applied.
            Boolean updated = (Boolean) task.getResult();
            Intrinsics.checkNotNullExpressionValue(updated, "updated");
            updated.booleanValue();
            BuildersKt.launch(this$0.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RemoteConfigApplier(this$0).apply((Continuation) continuation));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public UpdateCompleteListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
