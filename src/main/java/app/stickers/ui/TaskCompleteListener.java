/*
 * Completion callback for a Firebase Storage file download. It only checks that the task is
 * non-null, throwing if it is null, and takes no action on success or failure.
 */
package app.stickers.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class TaskCompleteListener implements OnCompleteListener<com.google.firebase.storage.FileDownloadTask.TaskSnapshot>
{
    @Override
    public final void onComplete (Task<com.google.firebase.storage.FileDownloadTask.TaskSnapshot> t)
    {
        int state = DownloadPackFragment.STATE_NONE;
        Intrinsics.checkNotNullParameter(t, "it");
    }
}
