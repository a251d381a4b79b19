package app.stickers.ui;

import stickers.network.data.StickerPack;
import stickers.network.frg.MyPackDetailsFragment;

/**
 * Hands the pack from the details screen to ActivityHelper.run; it has no suspension point.
 */
@suspension.DebugMetadata(c = "stickers.network.frg.MyPackDetailsFragment$addStickerPackToWhatsApp$1$1", f = "MyPackDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class AddPackToWhatsAppCoroutine2 extends suspension.SuspendLambda implements functions.Function2 {
    public final androidx.fragment.app.FragmentActivity activity;
    public final MyPackDetailsFragment fragment;
    public final StickerPack pack;

    public AddPackToWhatsAppCoroutine2(androidx.fragment.app.FragmentActivity fragmentActivity, MyPackDetailsFragment myPackDetailsFragment, StickerPack stickerPack, continuation.Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = fragmentActivity;
        this.fragment = myPackDetailsFragment;
        this.pack = stickerPack;
    }

    @Override // suspension.SuspendLambda
    public final continuation.Continuation2<base.Unit> create(Object obj, continuation.Continuation2<?> continuation2) {
        // Each launch gets a fresh instance carrying the same activity, fragment and pack.
        return (continuation.Continuation2<base.Unit>) (continuation.Continuation2) new AddPackToWhatsAppCoroutine2(this.activity, this.fragment, this.pack, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AddPackToWhatsAppCoroutine2) (Object) create((scope.CoroutineScope) obj, (continuation.Continuation2) obj2)).invokeSuspend(base.Unit.INSTANCE);
    }

    @Override // suspension.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure it is resumed with, so the hand-off never runs after an error.
        results.ResultKt.throwOnFailure(obj);
        androidx.fragment.app.FragmentActivity fragmentActivity = this.activity;
        runtime.Intrinsics.checkNotNullExpressionValue(fragmentActivity, "it");
        // Runs against the activity captured at launch, not one looked up again.
        helpers.ActivityHelper.run(fragmentActivity, new com.applovin.exoplayer2.a.o0_2(this.fragment, 1, this.pack));
        return base.Unit.INSTANCE;
    }
}
