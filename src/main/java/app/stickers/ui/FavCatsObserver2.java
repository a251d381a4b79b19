/*
 * Coroutine body that reads the favorite packs from the fragment's database and, if there are any,
 * launches TrayImageLoader on the main dispatcher to show a tray image. The query runs on whatever
 * dispatcher started this coroutine; only the image load is moved to the main thread. create
 * copies the fragment into a new instance, and invoke chains create and invokeSuspend.
 */
package app.stickers.ui;

import java.util.ArrayList;

import stickers.network.db.StickersAppDatabase;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.FavCatsFragment$onViewCreated$3$1", f = "FavCatsFragment.kt", l = {}, m = "invokeSuspend")
public final class FavCatsObserver2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final stickers.network.frg.FavCatsFragment fragment;

    public FavCatsObserver2(stickers.network.frg.FavCatsFragment fragment, kotlin.coroutines.Continuation<? super FavCatsObserver2> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FavCatsObserver2) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new FavCatsObserver2(fragment, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The DAO result is copied into a new ArrayList, and TrayImageLoader receives this list.
        ArrayList packs = new ArrayList(fragment.getAppDatabase().stickerDao().getFavoritePacks());
        // With no favorites nothing is launched, so TrayImageLoader's first() is never called on
        // an empty list, where it would throw.
        if (!packs.isEmpty()) {
            TrayImageLoader trayImageLoader = new TrayImageLoader(fragment, packs, null);
            // unused read of the default dispatcher
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // The view lifecycle owner's scope cancels the load when the fragment's view is
            // destroyed, so the image is not put into a binding that no longer exists.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, trayImageLoader);
        }
        return kotlin.Unit.INSTANCE;
    }
}
