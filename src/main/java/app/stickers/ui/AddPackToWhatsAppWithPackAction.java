/*
 * Runs as a coroutine body that shows an interstitial ad for the activity and hands the ad call a
 * callback built from the pack, the number 5 and the fragment. `create` builds a fresh copy that
 * holds the same activity, pack and fragment but is bound to the new continuation. `invoke` calls
 * `create` and then `invokeSuspend` with `Unit`, so the ad is requested as soon as the coroutine
 * starts. The body has no suspension point and returns `Unit`.
 */
package app.stickers.ui;

import stickers.network.data.StickerPack;
import stickers.network.frg.PacksPagingFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.PacksPagingFragment$addStickerPackToWhatsApp$1$1", f = "PacksPagingFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppWithPackAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final StickerPack pack;

    public final PacksPagingFragment fragment;

    public final androidx.fragment.app.FragmentActivity activity;

    public AddPackToWhatsAppWithPackAction(androidx.fragment.app.FragmentActivity activity, StickerPack stickerPack, PacksPagingFragment packsPagingFragment, kotlin.coroutines.Continuation<? super AddPackToWhatsAppWithPackAction> continuation) {
        // Arity 2 matches the two arguments of `Function2`: a scope and a continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = activity;
        this.pack = stickerPack;
        this.fragment = packsPagingFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AddPackToWhatsAppWithPackAction(this.activity, this.pack, this.fragment, (kotlin.coroutines.Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddPackToWhatsAppWithPackAction) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine is resumed with a failure result, this rethrows it before any ad is
        // requested.
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.fragment.app.FragmentActivity it = this.activity;
        ads.AdsManager.showInterstitial(it, new com.applovin.exoplayer2.a.u_2(this.pack, 5, this.fragment));
        return kotlin.Unit.INSTANCE;
    }
}
