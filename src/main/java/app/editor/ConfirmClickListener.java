/*
 * Dialog click handler that starts ClearEditorCoroutine in the fragment's lifecycle scope. The
 * clearing work is therefore cancelled if the fragment's lifecycle is destroyed before it
 * finishes.
 */
package app.editor;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;
import stickers.network.maker.frg.EditorFragment;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final EditorFragment fragment;

    public ConfirmClickListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditorFragment editorFragment = this.fragment;
        int i2 = EditorFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(editorFragment, "this$0");
        // The dialog and the button argument are ignored, so any button this listener is attached
        // to triggers the clear. launch returns at once, so onClick does not wait for the work to
        // finish.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(editorFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearEditorCoroutine(editorFragment, null));
    }
}
