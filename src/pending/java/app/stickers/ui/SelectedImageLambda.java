package app.stickers.ui;

import android.net.Uri;

import continuations.DebugMetadata;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import dispatchers.CoroutineScope;
import functions.Function2;
import navhost.FragmentResultSender;
import results.ResultKt;
import stickers.network.frg.PickerActionFragment;

@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$selectFile$1$1$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class SelectedImageLambda extends SuspendLambda implements Function2 {
    public final PickerActionFragment fragment;
    public final Uri uri;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectedImageLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.P(result);
        Uri uri = this.uri;
        // A null uri ends the coroutine without navigating.
        if (uri != null) {
            int value = PickerActionFragment.DEFAULT_VALUE;
            PickedImageArgs pickedImageArgs = new PickedImageArgs(uri, fragment.getViewModel().action, fragment.getViewModel().pack);
            FragmentResultSender.findNavController(fragment).o(pickedImageArgs);
        }
        return Unit.a;
    }

    public SelectedImageLambda(Uri uri, PickerActionFragment pickerActionFragment, Continuation<? super SelectedImageLambda> continuation) {
        super(2, (Continuation) continuation);
        this.uri = uri;
        this.fragment = pickerActionFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SelectedImageLambda(uri, fragment, (Continuation) continuation);
    }
}
