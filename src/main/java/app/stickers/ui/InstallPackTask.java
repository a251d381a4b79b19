/*
 * Coroutine body that makes sure one sticker pack has its tray icon by calling
 * PacksManager.ensureTrayIcon with the fragment's context and the pack. Any Exception thrown there
 * is caught and dropped, so a single failing pack does not fail the coroutine, and the body
 * returns Unit. create copies pack and fragment into a new instance, and invoke runs create and
 * then invokeSuspend.
 */
package app.stickers.ui;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.MyPacksFragment$migrateMyPacks$2$1", f = "MyPacksFragment.kt", l = {}, m = "invokeSuspend")
public final class InstallPackTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final stickers.network.data.StickerPack pack;
    public final stickers.network.frg.MyPacksFragment fragment;

    public InstallPackTask(stickers.network.data.StickerPack pack, stickers.network.frg.MyPacksFragment fragment, kotlin.coroutines.Continuation<? super InstallPackTask> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.pack = pack;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((InstallPackTask) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new InstallPackTask(pack, fragment, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // requireContext is inside the try, so a fragment that is no longer attached also ends
            // in the caught exception and does not crash.
            stickers.network.util2.PacksManager.INSTANCE.ensureTrayIcon(fragment.requireContext(), pack);
        } catch (Exception e) {
        }
        return kotlin.Unit.INSTANCE;
    }
}
