/*
 * Observes a background job's WorkInfo for the sticker download screen. Every update mirrors the
 * job's percent on the download button, and the two end states branch differently. On success the
 * observer starts the downloadStickers coroutine and reloads the list. On failure it restores the
 * button so the download can be started again. The Bundle stored by the constructor is handed to
 * downloadStickers, and any exception during an update is printed and swallowed, so the observer
 * keeps receiving later updates.
 */
package app.editor;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import databinding.DownloadBinding;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwnerKt;
import stickers.network.R;
import stickers.network.util2.PrefsHelper;
import androidx.work.WorkInfo;

public final class WorkProgressObserver implements Observer {

    public final StickersListFragment fragment;

    public final Bundle bundle;

    public WorkProgressObserver(StickersListFragment stickersListFragment, Bundle bundle) {
        this.fragment = stickersListFragment;
        this.bundle = bundle;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        StickersListFragment stickersListFragment = this.fragment;
        Bundle savedInstanceState = this.bundle;
        // A null WorkInfo skips all handling.
        WorkInfo workInfo = (WorkInfo) obj;
        int i = StickersListFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(stickersListFragment, "this$0");
        try {
            if (workInfo != null) {
                // Read from the "progress" key of the work's progress data, defaulting to 0 when
                // the worker has not set it.
                int percent = workInfo.getProgress().getInt("progress", 0);
                // Progress 0 leaves the button text unchanged. The text is also left alone before the
                // binding is ready.
                if (percent > 0) {
                    String.format("%s %%", Arrays.copyOf(new Object[]{Integer.valueOf(percent)}, 1));
                    if (stickersListFragment.binding != null) {
                        DownloadBinding downloadBinding = stickersListFragment.binding;
                        Intrinsics.checkNotNull(downloadBinding);
                        // For example, percent 42 shows "42%".
                        downloadBinding.downloadFreeBtn.setText(percent + "%");
                    }
                }
                // States other than SUCCEEDED and FAILED, such as ENQUEUED or RUNNING, only update
                // the percent text above.
                if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                    // Runs on the main dispatcher in the view lifecycle scope, so it stops along
                    // with the fragment's view. launch returns immediately, so loadStickers below
                    // starts before downloadStickers finishes.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(stickersListFragment.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> DownloadStickersCoroutineKt.downloadStickers(stickersListFragment, savedInstanceState, continuation));
                    // A detached fragment has no context, so the reload is skipped.
                    if (stickersListFragment.getContext() != null) {
                        stickersListFragment.loadStickers();
                    }
                } else if (workInfo.getState() == WorkInfo.State.FAILED) {
                    DownloadBinding downloadBinding2 = stickersListFragment.binding;
                    if (downloadBinding2 != null) {
                        TextView textView = downloadBinding2.downloadFreeBtn;
                        // Makes the button clickable again so the download can be retried.
                        textView.setClickable(true);
                        DownloadBinding downloadBinding3 = stickersListFragment.binding;
                        Intrinsics.checkNotNull(downloadBinding3);
                        TextView textView2 = downloadBinding3.downloadFreeBtn;
                        Context context = stickersListFragment.getContext();
                        // Without a context the button text is set to null instead of the default
                        // download label.
                        textView2.setText(context != null ? context.getString(R.string.free_download_btn) : null);
                        Context context2 = stickersListFragment.getContext();
                        // The failure toast appears only when the binding exists; with no binding,
                        // a failure changes nothing.
                        if (context2 != null) {
                            PrefsHelper.showToast(context2, R.string.toast_failed);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
