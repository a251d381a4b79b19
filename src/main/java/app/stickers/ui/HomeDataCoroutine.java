/*
 * Switches the home screen from loading to content by hiding loadingView and showing contentView
 * through HomeFragment's binding. It fetches nothing and completes in one step, returning Unit.
 */
package app.stickers.ui;

import android.view.View;
import databinding.FragmentHomeBinding;
import stickers.network.frg.HomeFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.HomeFragment$getData$2$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class HomeDataCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HomeDataCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        HomeFragment homeFragment = this.fragment;
        FragmentHomeBinding binding = homeFragment.binding;
        // The binding must still be set; if the view has already been destroyed, checkNotNull
        // throws and neither view changes.
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        // The loading view keeps its layout space.
        binding.loadingView.setVisibility(View.INVISIBLE);
        FragmentHomeBinding binding2 = homeFragment.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
        // Until this line the content view keeps whatever visibility it had, so content appears
        // only after loading has been hidden.
        binding2.contentView.setVisibility(View.VISIBLE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // create ignores the scope argument and carries only the fragment to the new instance.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new HomeDataCoroutine(fragment, (kotlin.coroutines.Continuation) completion);
    }

    public HomeDataCoroutine(HomeFragment homeFragment, kotlin.coroutines.Continuation<? super HomeDataCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = homeFragment;
    }
}
