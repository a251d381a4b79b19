/*
 * Coroutine body that shares one of the user's stickers. It copies the sticker image into a
 * temporary file in the cache "images" folder, exposes that file through FileProvider and starts a
 * chooser for a SEND intent. It returns true when the chooser was started, and false when no
 * content URI could be made or any step threw. create stores the value it receives in scope before
 * invokeSuspend reads it.
 */
package app.stickers.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import stickers.network.data.GlideApp;
import stickers.network.frg.MyStickerDetailsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.MyStickerDetailsFragment$shareSticker$2", f = "MyStickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ShareStickerSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final stickers.network.frg.MyStickerDetailsFragment fragment;
    public Object scope;

    public ShareStickerSuspend(stickers.network.frg.MyStickerDetailsFragment fragment, kotlin.coroutines.Continuation<? super ShareStickerSuspend> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShareStickerSuspend) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        ShareStickerSuspend copy = new ShareStickerSuspend(fragment, (kotlin.coroutines.Continuation) completion);
        copy.scope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope $this$async = (kotlinx.coroutines.CoroutineScope) this.scope;
        // The folder is made on demand. The result of mkdirs is not checked, so a failure here
        // only shows up when createTempFile throws inside the try.
        File dir = new File(fragment.requireContext().getCacheDir().getAbsolutePath(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Object outcome;
        try {
            // The pack id is the prefix and the sticker file name is the suffix, so the name is
            // the pack id, then random digits, then the file name. A prefix shorter than three
            // characters throws IllegalArgumentException, which ends up as false.
            File shareFile = File.createTempFile(fragment.getArgs().sticker.getPackId(), fragment.getArgs().sticker.getFileName(), dir);
            // submit().get() blocks until the file has been downloaded; Glide rejects this call on
            // the main thread, so this body has to run off it.
            File downloaded = (File) GlideApp.with(fragment).downloadOnly().load(fragment.getArgs().sticker.getFileUri()).submit().get();
            MyStickerDetailsFragment.copyFile(fragment, downloaded, shareFile);
            Uri uri;
            try {
                // The authority has to match a declared provider. A file outside the provider's
                // configured paths throws IllegalArgumentException, which is handled here as a
                // null URI.
                uri = FileProvider.getUriForFile(fragment.requireContext(), "stickers.network.fileprovider", shareFile);
            } catch (IllegalArgumentException e) {
                shareFile.toString();
                e.printStackTrace();
                uri = null;
            }
            boolean shared;
            if (uri == null) {
                shared = false;
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setFlags(335544320);
                intent.addFlags(1);
                // The MIME type is the one the content resolver reports for the new URI.
                intent.setDataAndType(uri, fragment.requireActivity().getContentResolver().getType(uri));
                intent.putExtra("android.intent.extra.STREAM", uri);
                fragment.startActivity(Intent.createChooser(intent, fragment.getString(stickers.network.R.string.btn_share)));
                shared = true;
            }
            outcome = shared;
        } catch (Throwable e) {
            outcome = kotlin.ResultKt.createFailure(e);
        }
        // a failed attempt is reported as false
        boolean succeeded = !(outcome instanceof kotlin.Result.Failure);
        if (succeeded) {
            return ((Boolean) outcome).booleanValue();
        }
        Throwable failure = (outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null);
        if (failure != null) {
            failure.getMessage();
            return Boolean.FALSE;
        }
        // This point is reached only for a failure that carries no exception, and since succeeded
        // is false it also returns false.
        return succeeded;
    }
}
