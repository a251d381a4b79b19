/*
 * A coroutine body that hands the add-to-WhatsApp step to the ads layer: it captures an activity,
 * a fragment and a pack, and when resumed passes an AddToWhatsAppAction built from them to
 * AdsManager.showInterstitial as the action to use. invoke() builds a fresh copy through create()
 * and runs it with Unit, so each launch works on its own instance.
 */
package app.stickers.ui;

import androidx.fragment.app.FragmentActivity;

import stickers.network.data.StickerPack;
import stickers.network.frg.NewPacksFragment;

/* compiled from: NewPacksFragment.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.NewPacksFragment$addStickerPackToWhatsApp$1$1", f = "NewPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FragmentActivity activity;
    public final NewPacksFragment fragment;
    public final StickerPack pack;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddToWhatsAppCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public AddToWhatsAppCoroutine(FragmentActivity fragmentActivity, NewPacksFragment newPacksFragment, StickerPack stickerPack, kotlin.coroutines.Continuation<? super AddToWhatsAppCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        activity = fragmentActivity;
        fragment = newPacksFragment;
        pack = stickerPack;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Copies the three captured values into a new instance bound to the given completion; the
        // scope argument is not kept.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AddToWhatsAppCoroutine(activity, fragment, pack, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the coroutine was resumed with a failure, so the ad step only runs on a
        // normal start.
        kotlin.ResultKt.throwOnFailure($result);
        FragmentActivity fragmentActivity = activity;
        ads.AdsManager.showInterstitial(fragmentActivity, new AddToWhatsAppAction(fragment, pack));
        return kotlin.Unit.INSTANCE;
    }
}
