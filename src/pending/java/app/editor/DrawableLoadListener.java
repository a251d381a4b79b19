package app.editor;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import stickers.network.maker.frg.EditorFragment;

/**
 * Drawable load callback. A successful load launches AddTabButtonRoutine to add the tab button for
 * position.
 */
public final class DrawableLoadListener implements p4.h_2<Drawable> {

    public final EditorFragment fragment;
    public final LayoutInflater inflater;
    public final int position;

    public DrawableLoadListener(EditorFragment editorFragment, LayoutInflater layoutInflater, int position) {
        this.fragment = editorFragment;
        this.inflater = layoutInflater;
        this.position = position;
    }

    @Override
    public final void b(Object obj) {
        Drawable drawable = (Drawable) obj;
        try {
            // Once binding is null nothing is launched and the loaded drawable is dropped.
            if (fragment.binding != null) {
                LifecycleCoroutineScopeImpl scope = a3.n_2.m(fragment.y());
                DefaultScheduler defaultScheduler = qi.k0_2.a;
                b2.x_2.h(scope, kotlinx.coroutines.internal.k_2.a, 0, new AddTabButtonRoutine(inflater, drawable, position, fragment, null), 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load failures are ignored, so no tab button is added for this position.
     */
    @Override
    public final void d(a4.t_2 exception) {

    }
}
