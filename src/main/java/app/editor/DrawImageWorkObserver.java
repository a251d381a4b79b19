/*
 * Watches the WorkInfo of one draw image's background work and hands the outcome to coroutines on
 * the fragment's view lifecycle scope. On SUCCEEDED it launches DownloadDrawImageJob on the main
 * dispatcher, which marks the model downloaded and selects its row. On FAILED it launches
 * DrawImageRefreshJob, which clears the downloading flag and refreshes the row, and it shows a
 * failure toast. Other states lead to no action.
 */
package app.editor;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.CoroutineDispatcher;
import stickers.network.util2.PrefsHelper;

import java.util.Arrays;

import stickers.network.R;
import stickers.network.maker.frg.EditorDrawFragment;
import stickers.network.maker.models.DrawImageModel;

public final class DrawImageWorkObserver implements Observer {

    public final EditorDrawFragment fragment;
    public final DrawImageModel drawImageModel;
    public final int position;

    public DrawImageWorkObserver(
            EditorDrawFragment editorDrawFragment,
            DrawImageModel drawImageModel,
            int position) {
        this.fragment = editorDrawFragment;
        this.drawImageModel = drawImageModel;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        androidx.work.WorkInfo workInfo = (androidx.work.WorkInfo) obj;
        int invalidPosition = EditorDrawFragment.INVALID_POSITION;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawImageModel, "$drawImageModel");
        // Null updates are skipped, and any exception raised while handling an update is caught
        // and printed, so it never leaves onChanged.
        if (workInfo != null) {
            try {
                // Progress is read from the work's progress data under the key progress, with 0
                // when the key is absent.
                int progress = workInfo.getProgress().getInt("progress", 0);
                if (progress > 0) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(String.format("%s %%", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1)), "format(format, *args)");
                }
                if (workInfo.getState() == androidx.work.WorkInfo.State.SUCCEEDED) {
                    // getViewLifecycleOwner throws when the fragment has no view; the catch below
                    // absorbs that.
                    LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
                    CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadDrawImageJob(drawImageModel, fragment, position, null));
                } else if (workInfo.getState() == androidx.work.WorkInfo.State.FAILED) {
                    LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
                    CoroutineDispatcher defaultScheduler = kotlinx.coroutines.Dispatchers.getDefault();
                    kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DrawImageRefreshJob(drawImageModel, fragment, position, null));
                    // The toast needs the fragment to still have a context and a non-null binding.
                    Context context = fragment.getContext();
                    if (context != null) {
                        if (fragment.binding != null)
                            PrefsHelper.showToast(context, R.string.toast_failed);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
