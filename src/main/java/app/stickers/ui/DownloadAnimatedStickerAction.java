/*
 * Saves the sticker named in StickerDetailsFragment's navigation arguments into a Pictures
 * subfolder named after the app, as a coroutine body that yields a Boolean. If the target file
 * already exists, it returns at once. Otherwise it downloads the file with Glide's download-only
 * request and, on failure, retries once against the URI rewritten by replaceCdnHost. On API 29 and
 * later the file goes through the fragment's saveImageToGallery; below that, storage permission is
 * needed and the file is copied directly. A media-scanner broadcast may follow, and any thrown
 * error ends as false.
 */
package app.stickers.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import stickers.network.data.GlideApp;
import stickers.network.frg.StickerDetailsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.StickerDetailsFragment$downloadAnimatedSticker$2", f = "StickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadAnimatedStickerAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // The receiver passed to create, cast back to a CoroutineScope when the body starts.
    public Object scope;
    public final StickerDetailsFragment fragment;

    public DownloadAnimatedStickerAction(StickerDetailsFragment stickerDetailsFragment, kotlin.coroutines.Continuation<? super DownloadAnimatedStickerAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = stickerDetailsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the same fragment, so the scope set on one run
        // does not carry into another.
        DownloadAnimatedStickerAction downloadAnimatedStickerAction = new DownloadAnimatedStickerAction(this.fragment, (kotlin.coroutines.Continuation) continuation);
        downloadAnimatedStickerAction.scope = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) downloadAnimatedStickerAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds an instance through create and runs its body straight away, with Unit as the
        // resumed value.
        return ((DownloadAnimatedStickerAction) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        File targetFile;
        Object result;
        // Rethrows if the coroutine was resumed with a failure, so the body only runs after a
        // normal start.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        StickerDetailsFragment stickerDetailsFragment = this.fragment;
        // The path is Pictures/<app_name> under external public storage; mkdirs also creates any
        // missing parent folders.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + stickerDetailsFragment.getString(stickers.network.R.string.app_name));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // The local name is packId + "_" + fileName, so equal file names in different packs do not
        // collide. An existing file counts as already saved and returns true without any download.
        File stickerFile = new File(directory, stickerDetailsFragment.getNavArgs().sticker.getPackId() + "_" + stickerDetailsFragment.getNavArgs().sticker.getFileName());
        if (stickerFile.exists()) {
            return Boolean.TRUE;
        }
        try {
            File file;
            try {
                // submit().get() blocks until Glide finishes, and Glide does not allow this call
                // on the main thread, so this body must run off it.
                file = (File) GlideApp.with(stickerDetailsFragment).downloadOnly().load(stickerDetailsFragment.getNavArgs().sticker.getFileUri()).placeholder(android.R.drawable.progress_indeterminate_horizontal).error(android.R.drawable.stat_notify_error).submit().get();
            } catch (Exception unused) {
                // Any failure of the first download triggers exactly one retry with the rewritten
                // URI. A failure here reaches the outer catch and gives false.
                file = (File) GlideApp.with(stickerDetailsFragment).downloadOnly().load(stickerDetailsFragment.replaceCdnHost(stickerDetailsFragment.getNavArgs().sticker.getFileUri())).placeholder(android.R.drawable.progress_indeterminate_horizontal).error(android.R.drawable.stat_notify_error).submit().get();
            }
            boolean saved;
            if (Build.VERSION.SDK_INT >= 29) {
                StickerDetailsFragment stickerDetailsFragment2 = this.fragment;
                Context requiredContext = stickerDetailsFragment2.requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(file, "f");
                Uri saveImageToGallery = stickerDetailsFragment2.saveImageToGallery(requiredContext, file, stickerDetailsFragment2.getNavArgs().sticker.getPackId() + stickerDetailsFragment2.getNavArgs().sticker.getFileName());
                // The scan broadcast goes out only while the fragment is attached and has a
                // context; the result is true even if the broadcast is skipped.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(saveImageToGallery);
                if (!this.fragment.isDetached()) {
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        context.sendBroadcast(intent);
                    }
                }
                saved = true;
            } else {
                StickerDetailsFragment stickerDetailsFragment3 = this.fragment;
                // Without permission, a request is started, nothing is saved on this call, and
                // false is returned.
                if (!StickerDetailsFragment.hasStoragePermission(stickerDetailsFragment3)) {
                    StickerDetailsFragment.requestStoragePermission(stickerDetailsFragment3);
                    saved = false;
                } else {
                    StickerDetailsFragment stickerDetailsFragment4 = this.fragment;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(file, "f");
                    StickerDetailsFragment.copyFile(stickerDetailsFragment4, file, stickerFile);
                    String absolutePath = stickerFile.getAbsolutePath();
                    if (absolutePath != null) {
                        Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        targetFile = new File(absolutePath);
                        Uri fromFile = Uri.fromFile(targetFile);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(f)");
                        intent2.setData(fromFile);
                        if (this.fragment.binding != null) {
                            Context context = this.fragment.getContext();
                            if (context != null) {
                                context.sendBroadcast(intent2);
                            }
                        }
                    }
                    saved = true;
                }
            }
            // Boxes the outcome so that success and a caught Throwable pass through the same
            // Result check below.
            result = saved;
        } catch (Throwable throwable) {
            result = kotlin.ResultKt.createFailure(throwable);
        }
        // Only a Result.Failure marks a caught error; anything else is the Boolean set above.
        boolean succeeded = !(result instanceof kotlin.Result.Failure);
        if (succeeded) {
            return ((Boolean) result).booleanValue();
        }
        Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
        // A caught error becomes false instead of propagating to the caller.
        if (error != null) {
            error.getMessage();
            return Boolean.FALSE;
        }
        return succeeded;
    }
}
