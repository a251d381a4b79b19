/*
 * Coroutine body that shows an interstitial ad through AdsManager on the stored activity and hands
 * it a callback built from the fragment and the sticker pack. The body does no other work and
 * returns Unit once showInterstitial returns; any use of the pack happens inside that callback.
 * invoke creates a fresh instance bound to the given continuation and runs it with Unit, and
 * create copies all three fields across.
 */
package app.stickers.ui;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import stickers.network.data.StickerPack;
import stickers.network.frg.FavPacksFragment;

@DebugMetadata(c = "stickers.network.frg.FavPacksFragment$addStickerPackToWhatsApp$1$1", f = "FavPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class FavPackWhatsAppLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final FavPacksFragment fragment;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FavPackWhatsAppLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FragmentActivity mActivity = activity;
        // Throws if the activity captured at construction was null, so the ad call never receives
        // null.
        Intrinsics.checkNotNullExpressionValue(mActivity, "it");
        ads.AdsManager.showInterstitial(mActivity, new com.applovin.exoplayer2.a.v_2(fragment, pack));
        return Unit.INSTANCE;
    }

    public FavPackWhatsAppLambda(FragmentActivity fragmentActivity, FavPacksFragment favPacksFragment, StickerPack pack, Continuation<? super FavPackWhatsAppLambda> continuation) {
        super(2, (Continuation) continuation);
        this.activity = fragmentActivity;
        this.fragment = favPacksFragment;
        this.pack = pack;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FavPackWhatsAppLambda(activity, fragment, pack, (Continuation) continuation);
    }
}
