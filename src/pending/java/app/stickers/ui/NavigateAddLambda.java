package app.stickers.ui;

import continuations.DebugMetadata;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import dispatchers.CoroutineScope;
import functions.Function2;
import navhost.FragmentResultSender;
import navigation.NavDirections;
import results.ResultKt;
import stickers.network.frg.PickerActionFragment;

@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$selectFile$1$1$4", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigateAddLambda extends SuspendLambda implements Function2 {
    public final PickerActionFragment fragment;
    public final NavDirections navAction;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateAddLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    public NavigateAddLambda(PickerActionFragment pickerActionFragment, NavDirections navAction, Continuation<? super NavigateAddLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = pickerActionFragment;
        this.navAction = navAction;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // create passes the same navAction along, so any re-run navigates to the identical
        // destination.
        return (Continuation<Unit>) (Continuation) new NavigateAddLambda(fragment, navAction, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.P(result);
        FragmentResultSender.findNavController(fragment).o(navAction);
        return Unit.a;
    }
}
