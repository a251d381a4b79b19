/*
 * Coroutine body that performs one navigation from the picker fragment with the stored
 * NavDirections. SelectFileLambda uses it on the multi-image path when the action is anything
 * other than NEW_FROM_MY_PACK, passing a PickerToChoosePackAction. invoke has create build a fresh
 * instance on the given continuation and then runs it with Unit.
 */
package app.stickers.ui;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavDirections;
import kotlin.ResultKt;
import stickers.network.frg.PickerActionFragment;

@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$selectFile$1$1$5", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class NavigateRemoveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PickerActionFragment fragment;
    public final NavDirections navAction;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateRemoveLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public NavigateRemoveLambda(PickerActionFragment pickerActionFragment, NavDirections navAction, Continuation<? super NavigateRemoveLambda> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = pickerActionFragment;
        this.navAction = navAction;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NavigateRemoveLambda(fragment, navAction, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Exceptions from finding the NavController or from navigate reach the coroutine, because
        // nothing here catches them; a navigation that fails leaves the picker where it is.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(navAction);
        return Unit.INSTANCE;
    }
}
