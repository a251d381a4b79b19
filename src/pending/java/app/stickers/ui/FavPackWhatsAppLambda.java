package app.stickers.ui;

import androidx.fragment.app.FragmentActivity;

import actions.ActivityActions;
import continuations.DebugMetadata;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import dispatchers.CoroutineScope;
import functions.Function2;
import intrinsics.Intrinsics;
import results.ResultKt;
import stickers.network.data.StickerPack;
import stickers.network.frg.FavPacksFragment;

@DebugMetadata(c = "stickers.network.frg.FavPacksFragment$addStickerPackToWhatsApp$1$1", f = "FavPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class FavPackWhatsAppLambda extends SuspendLambda implements Function2 {
    public final FragmentActivity activity;
    public final FavPacksFragment fragment;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FavPackWhatsAppLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.P(result);
        // This is the activity captured when the coroutine was made, not one looked up again, so
        // the run always targets that same instance.
        FragmentActivity mActivity = activity;
        Intrinsics.e(mActivity, "it");
        ActivityActions.perform(mActivity, new com.applovin.exoplayer2.a.v_2(fragment, pack));
        return Unit.a;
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
