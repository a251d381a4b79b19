package app.editor;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import stickers.network.util2.PrefsHelper;

import java.util.Arrays;

import stickers.network.R;
import stickers.network.maker.frg.EditorDrawFragment;
import stickers.network.maker.models.DrawImageModel;

/**
 * Watches the work for one draw image. On success or failure it hands off to a coroutine that
 * updates the model and the list row at position.
 */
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
        q2.n_2 workInfo = (q2.n_2) obj;
        int invalidPosition = EditorDrawFragment.INVALID_POSITION;
        ag.l_2.f(fragment, "this$0");
        ag.l_2.f(drawImageModel, "$drawImageModel");
        // Null updates are skipped.
        if (workInfo != null) {
            try {
                int progress = workInfo.e.b();
                if (progress > 0) {
                    ag.l_2.e(String.format("%s %%", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1)), "format(format, *args)");
                }
                // Only the SUCCEEDED and FAILED states act. Any other state leaves the item
                // unchanged.
                if (workInfo.b == q2.n_2.a_2.SUCCEEDED) {
                    LifecycleCoroutineScopeImpl scope = a3.n_2.m(fragment.y());
                    DefaultScheduler defaultScheduler = qi.k0_2.a;
                    b2.x_2.h(scope, kotlinx.coroutines.internal.k_2.a, 0, new DownloadDrawImageJob(drawImageModel, fragment, position, null), 2);
                } else if (workInfo.b == q2.n_2.a_2.FAILED) {
                    LifecycleCoroutineScopeImpl scope = a3.n_2.m(fragment.y());
                    DefaultScheduler defaultScheduler = qi.k0_2.a;
                    b2.x_2.h(scope, kotlinx.coroutines.internal.k_2.a, 0, new DrawImageRefreshJob(drawImageModel, fragment, position, null), 2);
                    Context context = fragment.p();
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
