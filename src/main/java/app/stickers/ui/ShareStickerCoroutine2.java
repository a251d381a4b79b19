/*
 * Shares the sticker shown by StickerDetailsFragment. It downloads the image through Glide, copies
 * it into a temp file in the cache's images folder, exposes that file through a FileProvider and
 * opens a share chooser with a SEND intent. Waiting on the Glide download blocks the calling
 * thread. The result is true when the chooser was started, and false when no content URI could be
 * made or any step threw.
 */
package app.stickers.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import stickers.network.data.GlideApp;
import stickers.network.frg.StickerDetailsFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.StickerDetailsFragment$shareSticker$2", f = "StickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ShareStickerCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final StickerDetailsFragment fragment;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShareStickerCoroutine2) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean shared;
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        StickerDetailsFragment stickerFragment = this.fragment;
        // The "images" folder is created when missing; getUriForFile below succeeds only if the
        // FileProvider's configured paths cover it.
        File file = new File(stickerFragment.requireContext().getCacheDir().getAbsolutePath(), "images");
        if (!file.exists()) {
            file.mkdirs();
        }
        Object outcome;
        try {
            // The prefix is the pack id and the suffix is the file name; pack id abc and file name
            // 1.webp give a name like abc<digits>1.webp. createTempFile rejects prefixes shorter
            // than three characters, so a shorter pack id ends as false.
            File createTempFile = File.createTempFile(stickerFragment.getNavArgs().sticker.getPackId(), String.valueOf(stickerFragment.getNavArgs().sticker.getFileName()), file);
            File f;
            try {
                // get() waits for the file Glide downloads from the sticker's own URI.
                f = (File) GlideApp.with(stickerFragment).downloadOnly().load(stickerFragment.getNavArgs().sticker.getFileUri())
                        .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                        .error(android.R.drawable.stat_notify_error).submit().get();
            } catch (Exception e) {
                // Any exception from the first attempt triggers a retry with the URI from
                // replaceCdnHost. If this retry throws too, the outer catch turns the error into
                // false.
                f = (File) GlideApp.with(stickerFragment).downloadOnly().load(stickerFragment.replaceCdnHost(stickerFragment.getNavArgs().sticker.getFileUri()))
                        .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                        .error(android.R.drawable.stat_notify_error).submit().get();
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(f, "f");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(createTempFile, "file");
            // Copies Glide's cached file into the temp file, so the shared file lies under the
            // FileProvider folder.
            StickerDetailsFragment.copyFile(stickerFragment, f, createTempFile);
            Uri uriForFile;
            try {
                // Throws IllegalArgumentException for a file outside the paths configured for this
                // authority. That case is caught and leads to false with no chooser.
                uriForFile = FileProvider.getUriForFile(stickerFragment.requireContext(), "stickers.network.fileprovider", createTempFile);
            } catch (IllegalArgumentException e2) {
                createTempFile.toString();
                e2.printStackTrace();
                uriForFile = null;
            }
            if (uriForFile == null) {
                shared = false;
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                // setFlags replaces any earlier flags. The read grant is then added so the
                // receiving app can open the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, stickerFragment.requireActivity().getContentResolver().getType(uriForFile));
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                stickerFragment.startActivity(Intent.createChooser(intent, stickerFragment.getString(stickers.network.R.string.btn_share)));
                shared = true;
            }
            outcome = shared;
        } catch (Throwable th2) {
            outcome = kotlin.ResultKt.createFailure(th2);
        }
        // A Result.Failure stands for a throwable from any step; every other outcome is the
        // Boolean set above.
        boolean z = !(outcome instanceof kotlin.Result.Failure);
        if (z) {
            return Boolean.valueOf(((Boolean) outcome).booleanValue());
        }
        Throwable it = (outcome instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) outcome).exception : null);
        if (it != null) {
            it.getMessage();
            return Boolean.FALSE;
        }
        return Boolean.valueOf(z);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        ShareStickerCoroutine2 shareStickerCoroutine2 = new ShareStickerCoroutine2(fragment, (kotlin.coroutines.Continuation) completion);
        shareStickerCoroutine2.scope = value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) shareStickerCoroutine2;
    }

    public ShareStickerCoroutine2(StickerDetailsFragment stickerDetailsFragment, kotlin.coroutines.Continuation<? super ShareStickerCoroutine2> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = stickerDetailsFragment;
    }
}
