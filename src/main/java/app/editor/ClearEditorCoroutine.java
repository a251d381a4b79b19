package app.editor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import stickers.network.maker.frg.EditorFragment;

/**
 * The coroutine body ConfirmClickListener launches when the user confirms leaving the editor:
 * exitConfirm resets the styles and leaves the screen.
 */
public final class ClearEditorCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final EditorFragment fragment;

    public ClearEditorCoroutine(EditorFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ExitConfirmJobKt.exitConfirm(scope, fragment, continuation);
    }
}
