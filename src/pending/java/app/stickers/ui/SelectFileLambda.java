package app.stickers.ui;

import android.net.Uri;

import java.util.List;

import builders.BuildersKt;
import continuations.DebugMetadata;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.Continuation;
import dispatchers.CoroutineScope;
import functions.Function2;
import intrinsics.Intrinsics;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import lifecyclescope.LifecycleScopeKt;
import results.ResultKt;
import stickers.network.data.StickerPack;
import stickers.network.frg.PickerActionFragment;
import stickers.network.util.Actions;

@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$selectFile$1$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class SelectFileLambda extends SuspendLambda implements Function2 {
    public final PickerActionFragment fragment;
    public final List<Uri> selectedUris;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectFileLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.P(result);
        if (selectedUris.size() == 1) {
            // The URI is converted with toCachedUri before SelectedImageLambda receives it.
            // Follow-up UI work is launched as new coroutines in the lifecycle scope of y().
            Uri uri = PickerActionFragment.toCachedUri(fragment, selectedUris.get(0));
            BuildersKt.h(LifecycleScopeKt.lifecycleScope(fragment.y()), MainDispatcherLoader.a, 0, new SelectedImageLambda(uri, fragment, null), 2);
        } else if (selectedUris.size() > 1) {
            int value = PickerActionFragment.DEFAULT_VALUE;
            // With a target pack, the limit also counts existing stickers. 25 in the pack plus 6
            // picked makes 31, which is over 30, so the toast shows and nothing proceeds; 25 plus
            // 5 passes.
            if (fragment.getViewModel().pack != null) {
                StickerPack pack = fragment.getViewModel().pack;
                Intrinsics.c(pack);
                if (pack.getStickersCount() + ((long) selectedUris.size()) > 30) {
                    BuildersKt.h(LifecycleScopeKt.lifecycleScope(fragment.y()), MainDispatcherLoader.a, 0, new MaxPhotosToastLambda(fragment, null), 2);
                    return Unit.a;
                }
            }
            // This runs after the pack check, so a pack-bound selection failing both checks gets
            // the toast. 31 URIs with no pack get MaxPhotosDialogLambda.
            if (selectedUris.size() > 30) {
                BuildersKt.h(LifecycleScopeKt.lifecycleScope(fragment.y()), MainDispatcherLoader.a, 0, new MaxPhotosDialogLambda(fragment, null), 2);
                return Unit.a;
            }
            Uri[] array = selectedUris.toArray(new Uri[0]);
            // Only NEW_FROM_MY_PACK passes the current pack along; other actions send just the
            // action and the URIs.
            if (fragment.getViewModel().action == Actions.NEW_FROM_MY_PACK) {
                MyPackRequest myPackRequest = com.google.android.gms.internal.ads.y1_2.d(fragment.getViewModel().action, fragment.getViewModel().pack, array);
                BuildersKt.h(LifecycleScopeKt.lifecycleScope(fragment.y()), MainDispatcherLoader.a, 0, new NavigateAddLambda(fragment, myPackRequest, null), 2);
            } else {
                ImportRequest importRequest = com.google.android.gms.internal.ads.y1_2.e(fragment.getViewModel().action, array);
                BuildersKt.h(LifecycleScopeKt.lifecycleScope(fragment.y()), MainDispatcherLoader.a, 0, new NavigateRemoveLambda(fragment, importRequest, null), 2);
            }
        } else if (fragment.Q0 != null) {
            fragment.k0(false, false);
        }
        return Unit.a;
    }

    public SelectFileLambda(List<Uri> list, PickerActionFragment pickerActionFragment, Continuation<? super SelectFileLambda> continuation) {
        super(2, (Continuation) continuation);
        this.selectedUris = list;
        this.fragment = pickerActionFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SelectFileLambda(selectedUris, fragment, (Continuation) continuation);
    }
}
