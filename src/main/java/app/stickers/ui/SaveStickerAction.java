/*
 * Coroutine body behind a save action on a sticker details screen. It logs "saveButton" to
 * Crashlytics. Below API 29, if storage permission is missing, it requests the permission and
 * stops. Otherwise it shows an interstitial whose callback launches SaveResultCoroutine in the
 * fragment's lifecycle scope. Any Exception on this path is turned into the error_saving_file
 * toast dialog, shown for 2500 ms.
 */
package app.stickers.ui;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.os.Build;


@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.StickerDetailsFragment$onViewCreated$5$1", f = "StickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveStickerAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final stickers.network.frg.StickerDetailsFragment fragment;

    public SaveStickerAction(stickers.network.frg.StickerDetailsFragment fragment, kotlin.coroutines.Continuation<? super SaveStickerAction> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveStickerAction) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveStickerAction(fragment, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        stickers.network.frg.StickerDetailsFragment stickerDetailsFragment = fragment;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            try {
                // Logging has its own try, so a Crashlytics failure is only printed and never
                // reaches the outer catch, which would show the save error.
                FirebaseCrashlytics.getInstance().log("saveButton");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The && short-circuits, so hasStoragePermission is called only below API 29; from 29
            // onward no permission is checked.
            if (Build.VERSION.SDK_INT < 29 && !stickers.network.frg.StickerDetailsFragment.hasStoragePermission(stickerDetailsFragment)) {
                // This run ends here without saving anything.
                stickers.network.frg.StickerDetailsFragment.requestStoragePermission(stickerDetailsFragment);
                return kotlin.Unit.INSTANCE;
            }
            // The save runs in a separate coroutine that the callback starts, so its exceptions do
            // not reach the catch below.
            ads.AdsManager.showInterstitial(stickerDetailsFragment.requireActivity(), () -> kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(stickerDetailsFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SaveResultCoroutineKt.SaveResultCoroutine(stickerDetailsFragment, continuation)));
            return kotlin.Unit.INSTANCE;
        } catch (Exception e2) {
            int unused = stickers.network.frg.StickerDetailsFragment.ZERO_CONSTANT;
            stickerDetailsFragment.showToastDialog(stickers.network.R.string.error_saving_file, 2500L);
            return kotlin.Unit.INSTANCE;
        }
    }
}
