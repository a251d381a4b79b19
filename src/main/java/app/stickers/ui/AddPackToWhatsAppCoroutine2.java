/*
 * Runs as a coroutine body that shows an interstitial ad from the given activity and hands the
 * fragment and pack to a callback object built for that ad. It finishes in one step with no
 * suspension points, so a launch runs the ad call and completes. The launcher supplies activity,
 * fragment and pack; create copies them into a fresh instance bound to a new continuation, and
 * invoke then runs that instance with Unit as its input.
 */
package app.stickers.ui;

import stickers.network.data.StickerPack;
import stickers.network.frg.MyPackDetailsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.MyPackDetailsFragment$addStickerPackToWhatsApp$1$1", f = "MyPackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.fragment.app.FragmentActivity activity;
    public final MyPackDetailsFragment fragment;
    public final StickerPack pack;

    public AddPackToWhatsAppCoroutine2(androidx.fragment.app.FragmentActivity fragmentActivity, MyPackDetailsFragment myPackDetailsFragment, StickerPack stickerPack, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.activity = fragmentActivity;
        this.fragment = myPackDetailsFragment;
        this.pack = stickerPack;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation2) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AddPackToWhatsAppCoroutine2(this.activity, this.fragment, this.pack, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddPackToWhatsAppCoroutine2) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the ad is not shown in that
        // case.
        kotlin.ResultKt.throwOnFailure(obj);
        androidx.fragment.app.FragmentActivity fragmentActivity = this.activity;
        // Throws a NullPointerException before the ad call if no activity was captured.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "it");
        ads.AdsManager.showInterstitial(fragmentActivity, new com.applovin.exoplayer2.actions.o0_2(this.fragment, 1, this.pack));
        return kotlin.Unit.INSTANCE;
    }
}
