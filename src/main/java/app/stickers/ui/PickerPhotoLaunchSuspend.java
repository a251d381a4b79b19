/*
 * Prepares a camera capture for the picker fragment: it creates an image file through the
 * fragment, turns it into a content URI with FileProvider and passes that URI to the fragment's
 * camera launcher, so the capture is written into that file. invoke builds a new instance with
 * create and runs its body at once with Unit as the resumed value. The fragment reference is the
 * only state, copied into each instance that create makes.
 */
package app.stickers.ui;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import stickers.network.frg.PickerActionFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.io.File;
import java.io.IOException;

@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$onViewCreated$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class PickerPhotoLaunchSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PickerActionFragment fragment;

    public PickerPhotoLaunchSuspend(PickerActionFragment fragment, Continuation<? super PickerPhotoLaunchSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PickerPhotoLaunchSuspend(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PickerPhotoLaunchSuspend) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PickerActionFragment pickerActionFragment = this.fragment;
        ResultKt.throwOnFailure(obj);
        File file = null;
        // An IOException is printed and the lambda returns here,
        // instead of launching the camera.
        try {
            file = pickerActionFragment.createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
        // requireContext throws IllegalStateException if the fragment is no longer attached, so
        // the lambda must run while it is.
        Context context = pickerActionFragment.requireContext();
        Intrinsics.checkNotNull(file);
        // The authority string must match a FileProvider declared by the app, and the file must
        // lie under a path that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "stickers.network.fileprovider", file);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026photoFile!!\n            )");
        pickerActionFragment.cameraLauncher.launch(uri);
        return Unit.INSTANCE;
    }
}
