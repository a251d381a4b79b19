/*
 * Coroutine body that calls ads.AdsManager.showInterstitial with the activity and a callback built
 * from the fragment, the number 6 and the pack. The constructor captures activity, fragment and
 * pack. create copies them into a new instance bound to the given completion, and invoke runs
 * create and then invokeSuspend, so each start works on its own instance. The body never suspends
 * and returns Unit right after the call.
 */
package app.stickers.ui;

import stickers.network.data.StickerPack;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.SearchFragment$addStickerPackToWhatsApp$1$1", f = "SearchFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppAction2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.fragment.app.FragmentActivity activity;
    public final stickers.network.frg.SearchFragment fragment;
    public final StickerPack pack;

    public AddToWhatsAppAction2(androidx.fragment.app.FragmentActivity activity, stickers.network.frg.SearchFragment fragment, StickerPack pack, kotlin.coroutines.Continuation<? super AddToWhatsAppAction2> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.activity = activity;
        this.fragment = fragment;
        this.pack = pack;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope argument is only used to build the new instance; this body never reads it.
        return ((AddToWhatsAppAction2) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AddToWhatsAppAction2(activity, fragment, pack, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, that failure is rethrown here, before the
        // interstitial call.
        kotlin.ResultKt.throwOnFailure(result);
        // The callback gets both the fragment and the pack. The activity goes only to AdsManager.showInterstitial.
        ads.AdsManager.showInterstitial(this.activity, new com.applovin.exoplayer2.a.u_2(fragment, 6, pack));
        return kotlin.Unit.INSTANCE;
    }
}
