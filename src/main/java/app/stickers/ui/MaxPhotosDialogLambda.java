/*
 * Coroutine body that SelectFileLambda launches when more than 30 URIs are picked and the pack
 * check did not already stop the flow. It shows the max-photos message and then dismisses the
 * picker fragment if its binding is still set. invoke builds a fresh instance through create, tied
 * to the given continuation, and runs it with Unit.
 */
package app.stickers.ui;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import stickers.network.R;
import stickers.network.frg.PickerActionFragment;
import stickers.network.util2.PrefsHelper;

@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$selectFile$1$1$3", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class MaxPhotosDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PickerActionFragment fragment;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MaxPhotosDialogLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any UI work.
        ResultKt.throwOnFailure(result);
        // The message comes before the binding check, so it appears even when dismiss is skipped.
        PrefsHelper.showToast(fragment.requireContext(), R.string.max_photos_selected);
        // A null binding leaves the picker showing, so the user sees only the message.
        if (fragment.binding != null) {
            fragment.dismiss();
        }
        return Unit.INSTANCE;
    }

    public MaxPhotosDialogLambda(PickerActionFragment pickerActionFragment, Continuation<? super MaxPhotosDialogLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = pickerActionFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Only the fragment is copied; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new MaxPhotosDialogLambda(fragment, (Continuation) continuation);
    }
}
