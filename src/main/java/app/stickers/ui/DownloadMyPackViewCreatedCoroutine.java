/*
 * Shows the progress bar of the download-my-pack screen, then launches
 * DownloadMyPackStorageCoroutine in the view lifecycle scope, so the download is cancelled when
 * the fragment's view is destroyed. This coroutine finishes right after the launch, and errors
 * raised while launching are swallowed and never reach the caller.
 */
package app.stickers.ui;

import android.view.View;
import databinding.FragmentDownloadMyPackBinding;
import stickers.network.frg.DownloadMyPackFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.DownloadMyPackFragment$onViewCreated$1", f = "DownloadMyPackFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadMyPackViewCreatedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final DownloadMyPackFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a new instance bound to the given scope and runs its body at once with Unit.
        return ((DownloadMyPackViewCreatedCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        DownloadMyPackFragment fragment = this.fragment;
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        try {
            FragmentDownloadMyPackBinding binding = fragment.binding;
            // The view binding must still be set. If it is null, checkNotNull throws
            // NullPointerException, the outer catch swallows it, and no download starts.
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            binding.progressBar.setVisibility(View.VISIBLE);
            // The download starts only when fragment.getContext() is non-null. Otherwise the progress bar
            // stays visible and nothing else happens.
            if (fragment.getContext() != null) {
                try {
                    // DEFAULT start schedules the child on the scope's dispatcher, so this call
                    // returns before the download begins. launch supplies the child's completion,
                    // so null is passed for it here.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadMyPackStorageCoroutine(fragment, null));
                } catch (Throwable th) {
                    // The failure value is created and dropped, so an exception from launch is
                    // absorbed here.
                    kotlin.ResultKt.createFailure(th);
                }
            }
        } catch (Exception e) {
            // Failures while starting the download are ignored.
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each run gets its own instance that carries the scope passed in.
        DownloadMyPackViewCreatedCoroutine coroutine = new DownloadMyPackViewCreatedCoroutine(fragment, (kotlin.coroutines.Continuation) completion);
        coroutine.scope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
    }

    public DownloadMyPackViewCreatedCoroutine(DownloadMyPackFragment fragment, kotlin.coroutines.Continuation<? super DownloadMyPackViewCreatedCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = fragment;
    }
}
