package app.stickers.ui;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import async.CoroutineScope;
import coroutines.Continuation2;
import core.Unit;
import functions.Function2;
import internal.Intrinsics;
import results.ResultKt;
import stickers.network.frg.PickerActionFragment;
import suspending.ContinuationImpl;
import suspending.DebugMetadata;

import java.io.File;
import java.io.IOException;

/**
 * Creates an image file, turns it into a content URI through FileProvider and hands that URI to
 * the camera launcher.
 */
@DebugMetadata(c = "stickers.network.frg.PickerActionFragment$onViewCreated$1", f = "PickerActionFragment.kt", l = {}, m = "invokeSuspend")
public final class PickerPhotoLaunchSuspend extends ContinuationImpl implements Function2 {
    public final PickerActionFragment fragment;

    public PickerPhotoLaunchSuspend(PickerActionFragment fragment, Continuation2<? super PickerPhotoLaunchSuspend> continuation) {
        super(2, (Continuation2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new PickerPhotoLaunchSuspend(this.fragment, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the same fragment and runs it at once.
        return ((PickerPhotoLaunchSuspend) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PickerActionFragment pickerActionFragment = this.fragment;
        ResultKt.throwOnFailure(obj);
        File file = null;
        // An IOException leaves file null, which then fails the null check below and throws
        // instead of launching the camera.
        try {
            file = pickerActionFragment.createImageFile();
        } catch (IOException e) {
        }
        // The URI is only created after the file exists, so the launcher never gets a URI for a
        // file that failed to be created.
        Context context = pickerActionFragment.c0();
        Intrinsics.checkNotNull(file);
        Uri uri = FileProvider.b(context, file);
        Intrinsics.checkNotNullExpressionValue(uri, "getUriForFile(\n         \u2026photoFile!!\n            )");
        pickerActionFragment.cameraLauncher.a(uri);
        return Unit.INSTANCE;
    }
}
