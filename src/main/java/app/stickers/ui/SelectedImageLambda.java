/*
 * Coroutine body that opens the next screen for a single picked image. When the stored URI is
 * non-null, it builds PickerToCropDirections from the URI and the picker args' action and pack,
 * then navigates with the fragment's NavController. A null URI ends the body with no navigation
 * and no message. invoke builds a new instance via create for the given continuation and runs it
 * with Unit.
 */
package app.stickers.ui;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import stickers.network.frg.PickerActionFragment;

@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$selectFile$1$1$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class SelectedImageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PickerActionFragment fragment;
    public final Uri uri;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectedImageLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Uri uri = this.uri;
        if (uri != null) {
            int value = PickerActionFragment.DEFAULT_VALUE;
            PickerToCropDirections pickedImageArgs = new PickerToCropDirections(uri, fragment.getArgs().action, fragment.getArgs().pack);
            // Navigation exceptions are not caught here and reach the coroutine.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(pickedImageArgs);
        }
        return Unit.INSTANCE;
    }

    public SelectedImageLambda(Uri uri, PickerActionFragment pickerActionFragment, Continuation<? super SelectedImageLambda> continuation) {
        super(2, (Continuation) continuation);
        this.uri = uri;
        this.fragment = pickerActionFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Carries the URI and fragment over; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new SelectedImageLambda(uri, fragment, (Continuation) continuation);
    }
}
