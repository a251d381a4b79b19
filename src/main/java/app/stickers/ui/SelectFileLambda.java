/*
 * Coroutine body that routes the URIs picked in PickerActionFragment by their count. One URI is
 * turned into a cached copy and handed to SelectedImageLambda, which navigates with
 * PickerToCropDirections. Several URIs are checked against a limit of 30 and then sent either to
 * the add-to-pack screen or to the choose-pack screen. An empty list just dismisses the picker
 * when its binding is set. Every follow-up step is launched as a separate coroutine on the main
 * dispatcher in the view lifecycle scope.
 */
package app.stickers.ui;

import android.net.Uri;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import stickers.network.data.StickerPack;
import stickers.network.frg.PickerActionFragment;
import stickers.network.util.Actions;

@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$selectFile$1$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class SelectFileLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PickerActionFragment fragment;
    public final List<Uri> selectedUris;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectFileLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (selectedUris.size() == 1) {
            // The result goes to SelectedImageLambda, which navigates only when it is non-null.
            Uri uri = PickerActionFragment.toCachedUri(fragment, selectedUris.get(0));
            // Running on the main dispatcher in the view lifecycle scope ties the navigation to
            // the fragment's view lifecycle, so it is cancelled when that lifecycle is destroyed.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectedImageLambda(uri, fragment, null));
        } else if (selectedUris.size() > 1) {
            int value = PickerActionFragment.DEFAULT_VALUE;
            // The pack limit applies only when the args carry a pack; without one, only the raw
            // selection size is checked below.
            if (fragment.getArgs().pack != null) {
                StickerPack pack = fragment.getArgs().pack;
                Intrinsics.checkNotNull(pack);
                // The size is widened to long before the sum: 28 stickers plus 3 picks is 31, over
                // 30, so the toast coroutine runs and routing stops.
                if (pack.getStickersCount() + ((long) selectedUris.size()) > 30) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MaxPhotosToastLambda(fragment, null));
                    return Unit.INSTANCE;
                }
            }
            // Checked after the pack test, so with no pack 31 picks stop here while 30 pass.
            if (selectedUris.size() > 30) {
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new MaxPhotosDialogLambda(fragment, null));
                return Unit.INSTANCE;
            }
            // The list is copied to an array because both direction classes take a Uri array.
            Uri[] array = selectedUris.toArray(new Uri[0]);
            if (fragment.getArgs().action == Actions.NEW_FROM_MY_PACK) {
                // Passes the action, pack and array, with null for the two middle arguments.
                androidx.navigation.NavDirections myPackRequest = new ActionPickerActionFragmentToAddStickerToPackFragment(fragment.getArgs().action, fragment.getArgs().pack, null, null, array);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NavigateAddLambda(fragment, myPackRequest, null));
            } else {
                androidx.navigation.NavDirections importRequest = new PickerToChoosePackAction(null, null, fragment.getArgs().action, array);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new NavigateRemoveLambda(fragment, importRequest, null));
            }
        } else if (fragment.binding != null) {
            fragment.dismiss();
        }
        return Unit.INSTANCE;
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
