/*
 * Glide request listener that turns a loaded drawable into a tab button. When the resource is
 * ready and the fragment's binding is still set, it launches a coroutine on the view lifecycle
 * scope with the main dispatcher. That coroutine calls addTabButton with the inflater, the
 * drawable and the position. Load failures add nothing.
 */
package app.editor;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import stickers.network.maker.frg.EditorFragment;

public final class DrawableLoadListener implements RequestListener<Drawable> {

    public final EditorFragment fragment;
    public final LayoutInflater inflater;
    public final int position;

    public DrawableLoadListener(EditorFragment editorFragment, LayoutInflater layoutInflater, int position) {
        this.fragment = editorFragment;
        this.inflater = layoutInflater;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // With a null binding nothing is launched; exceptions from getting the lifecycle owner
            // or launching are caught and printed.
            if (fragment.binding != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                    AddTabButtonRoutineKt.addTabButton(inflater, drawable, position, fragment);
                    return Unit.INSTANCE;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets Glide go on and deliver the drawable to its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide and the target.
        return false;
    }
}
