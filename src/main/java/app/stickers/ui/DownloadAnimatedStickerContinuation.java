/*
 * A suspend-lambda body saves the current sticker's image into a folder named after the app inside
 * the public Pictures directory, and reports whether this run counts as saved. It first looks for
 * a file named packId_fileName there and returns true at once if it exists. Otherwise it downloads
 * the image through Glide, blocking until the download ends. On API 29 and above it hands the file
 * to the fragment's saveToMediaStore. Below API 29 it copies the file into the folder when storage
 * permission is held, and otherwise asks for permission and reports false. A throwable raised
 * while downloading or saving becomes a false result instead of propagating.
 */
package app.stickers.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import stickers.network.R;
import stickers.network.data.GlideApp;
import stickers.network.frg.MyStickerDetailsFragment;

@DebugMetadata(c = "stickers.network.frg.MyStickerDetailsFragment$downloadAnimatedSticker$2", f = "MyStickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadAnimatedStickerContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    // The coroutine scope passed through create. Each run gets its own instance, so each has its
    // own scope.
    public Object scope;
    public final MyStickerDetailsFragment fragment;

    public DownloadAnimatedStickerContinuation(MyStickerDetailsFragment myStickerDetailsFragment, Continuation<? super DownloadAnimatedStickerContinuation> continuation) {
        // The arity of 2 matches the scope and continuation parameters of invoke.
        super(2, (Continuation) continuation);
        this.fragment = myStickerDetailsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Every start builds a fresh instance, so no state carries over between runs.
        DownloadAnimatedStickerContinuation downloadAnimatedStickerContinuation = new DownloadAnimatedStickerContinuation(this.fragment, (Continuation) continuation);
        downloadAnimatedStickerContinuation.scope = obj;
        return (Continuation<Unit>) (Continuation) downloadAnimatedStickerContinuation;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Boolean> continuation) {
        return ((DownloadAnimatedStickerContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        // Rethrows at once if the coroutine was resumed with a failure, before any file work.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MyStickerDetailsFragment myStickerDetailsFragment = this.fragment;
        // The folder path is the public Pictures directory, then "/", then the app_name string.
        // mkdirs also creates any missing parent folders.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + myStickerDetailsFragment.getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, myStickerDetailsFragment.getNavArgs().sticker.getPackId() + "_" + myStickerDetailsFragment.getNavArgs().sticker.getFileName());
        // An existing file returns true without downloading, so repeating the save does not fetch
        // the image again.
        if (file2.exists()) {
            return Boolean.TRUE;
        }
        try {
            // get() blocks this thread until Glide finishes. A failed download throws and is
            // caught below as a false result.
            File file3 = (File) GlideApp.with(myStickerDetailsFragment).downloadOnly().load(myStickerDetailsFragment.getNavArgs().sticker.getFileUri()).submit().get();
            // A null binding means the fragment's view has gone during the download, so nothing is
            // written and the result is false.
            if (myStickerDetailsFragment.binding == null) {
                return Boolean.FALSE;
            }
            boolean saved;
            if (Build.VERSION.SDK_INT >= 29) {
                Context context = myStickerDetailsFragment.requireContext();
                // The MediaStore entry is named packId followed directly by fileName, without the
                // underscore used for the folder file.
                Uri uri = myStickerDetailsFragment.saveToMediaStore(context, file3, myStickerDetailsFragment.getNavArgs().sticker.getPackId() + myStickerDetailsFragment.getNavArgs().sticker.getFileName());
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(uri);
                if (!myStickerDetailsFragment.isDetached()) {
                    Context hostContext = myStickerDetailsFragment.getContext();
                    if (hostContext != null) {
                        hostContext.sendBroadcast(intent);
                    }
                }
                saved = true;
            } else if (!myStickerDetailsFragment.hasStoragePermission()) {
                // Below API 29 without permission, this run reports false, and nothing here
                // retries the save once permission is granted.
                myStickerDetailsFragment.requestStoragePermission();
                saved = false;
            } else {
                MyStickerDetailsFragment.copyFile(myStickerDetailsFragment, file3, file2);
                String absolutePath = file2.getAbsolutePath();
                if (absolutePath != null) {
                    Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri fromFile = Uri.fromFile(new File(absolutePath));
                    intent2.setData(fromFile);
                    if (!myStickerDetailsFragment.isDetached()) {
                        Context hostContext2 = myStickerDetailsFragment.getContext();
                        if (hostContext2 != null) {
                            hostContext2.sendBroadcast(intent2);
                        }
                    }
                }
                saved = true;
            }
            result = saved;
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        // The result holds either a Boolean or a Result.Failure wrapping the caught throwable, and
        // a failure is turned into false.
        boolean succeeded = !(result instanceof kotlin.Result.Failure);
        if (succeeded) {
            return ((Boolean) result).booleanValue();
        }
        Throwable error = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
        if (error != null) {
            error.getMessage();
            return Boolean.FALSE;
        }
        return succeeded;
    }
}
