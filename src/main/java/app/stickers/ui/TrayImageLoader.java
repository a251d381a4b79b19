/*
 * Coroutine body that uses Glide to load the tray image of the first pack in its list into the
 * fragment's trayIcon view. If the primary URL fails, it tries a second request built from
 * FavCatsFragment.swapCdnHost applied to the same URL. If that also fails, the load_error drawable
 * is shown.
 */
package app.stickers.ui;

import java.util.List;

import stickers.network.data.GlideApp;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.FavCatsFragment$onViewCreated$3$1$1", f = "FavCatsFragment.kt", l = {}, m = "invokeSuspend")
public final class TrayImageLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final stickers.network.frg.FavCatsFragment fragment;
    // Only the first element of this list is used.
    public final List<stickers.network.data.StickerPack> packs;

    public TrayImageLoader(stickers.network.frg.FavCatsFragment fragment, List<stickers.network.data.StickerPack> packs, kotlin.coroutines.Continuation<? super TrayImageLoader> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = fragment;
        this.packs = packs;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrayImageLoader) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new TrayImageLoader(fragment, packs, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // first() throws NoSuchElementException on an empty list; FavCatsObserver2 starts this
        // loader only after checking that its list is not empty. The error request is a complete
        // second load that runs only when the primary load fails.
        GlideApp.with(fragment).load(kotlin.collections.CollectionsKt.first(packs).getTrayImageUrl()).error((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(fragment).load(stickers.network.frg.FavCatsFragment.swapCdnHost(fragment, kotlin.collections.CollectionsKt.first(packs).getTrayImageUrl())).error(stickers.network.R.drawable.load_error)).into(fragment.binding.trayIcon);
        return kotlin.Unit.INSTANCE;
    }
}
