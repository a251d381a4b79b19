/*
 * A coroutine body that adds the fragment's downloaded pack to WhatsApp. AddToWhatsAppWorkObserver
 * launches it on the main dispatcher once the download work reports SUCCEEDED; invoke() creates a
 * fresh instance through create() and runs it with Unit.
 */
package app.stickers.ui;

import stickers.network.frg.AddToWhatsAppFragment;

/* compiled from: AddToWhatsAppFragment.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.AddToWhatsAppFragment$downloadPack$5$1$2", f = "AddToWhatsAppFragment.kt", l = {}, m = "invokeSuspend")
public final class AddToWhatsAppDownloadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AddToWhatsAppFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddToWhatsAppDownloadCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public AddToWhatsAppDownloadCoroutine(AddToWhatsAppFragment addToWhatsAppFragment, kotlin.coroutines.Continuation<? super AddToWhatsAppDownloadCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        fragment = addToWhatsAppFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each call yields a new instance holding the same fragment, so a relaunch does not share
        // state with an earlier run.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new AddToWhatsAppDownloadCoroutine(fragment, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);

        int i = AddToWhatsAppFragment.DEFAULT_VALUE;
        AddToWhatsAppFragment addToWhatsAppFragment = fragment;

        // The identifier and the name are read through two separate getDownloadedPack() calls; a
        // null return at this point ends the coroutine with a NullPointerException.
        addToWhatsAppFragment.addPackToWhatsApp(addToWhatsAppFragment.getDownloadedPack().pack.getIdentifier(),
                addToWhatsAppFragment.getDownloadedPack().pack.getName());
        return kotlin.Unit.INSTANCE;
    }
}
