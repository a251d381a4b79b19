package app.stickers.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import stickers.network.data.GlideApp;
import stickers.network.frg.StickerDetailsFragment;

/**
 * Copies the sticker into the cache "images" directory and opens a share chooser. It yields true
 * when the chooser was started and false on any failure.
 */
@uf.e_2(c = "stickers.network.frg.StickerDetailsFragment$shareSticker$2", f = "StickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ShareStickerCoroutine2 extends uf.i_2 implements zf.p {
    public Object scope;
    public final StickerDetailsFragment fragment;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShareStickerCoroutine2) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean shared;
        rd.b_2.P(result);
        qi.b0 coroutineScope = (qi.b0) this.scope;
        StickerDetailsFragment stickerFragment = this.fragment;
        File file = new File(stickerFragment.c0().getCacheDir().getAbsolutePath(), "images");
        // The result of mkdirs is not checked. If the directory is missing, createTempFile throws
        // and the result becomes false.
        if (!file.exists()) {
            file.mkdirs();
        }
        Object outcome;
        try {
            // The pack id is the prefix and the file name the suffix. createTempFile throws when
            // the prefix is shorter than three characters, which also ends in false.
            File createTempFile = File.createTempFile(stickerFragment.getNavArgs().sticker.getPackId(), String.valueOf(stickerFragment.getNavArgs().sticker.getFileName()), file);
            File f;
            try {
                // get() blocks this coroutine's thread until the download completes or fails.
                f = (File) GlideApp.with(stickerFragment).downloadOnly().load(stickerFragment.getNavArgs().sticker.getFileUri())
                        .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                        .error(android.R.drawable.stat_notify_error).submit().get();
            } catch (Exception e) {
                // If the first load throws, the URI is retried with replaceCdnHost. A second
                // failure falls through to the outer catch.
                f = (File) GlideApp.with(stickerFragment).downloadOnly().load(stickerFragment.replaceCdnHost(stickerFragment.getNavArgs().sticker.getFileUri()))
                        .placeholder(android.R.drawable.progress_indeterminate_horizontal)
                        .error(android.R.drawable.stat_notify_error).submit().get();
            }
            ag.l_2.e(f, "f");
            ag.l_2.e(createTempFile, "file");
            StickerDetailsFragment.copyFile(stickerFragment, f, createTempFile);
            Uri uriForFile;
            try {
                // An IllegalArgumentException here becomes a null URI and a false result instead
                // of an exception.
                uriForFile = FileProvider.b(stickerFragment.c0(), createTempFile);
            } catch (IllegalArgumentException e2) {
                createTempFile.toString();
                e2.printStackTrace();
                uriForFile = null;
            }
            if (uriForFile == null) {
                shared = false;
            } else {
                Intent intent = new Intent("android.intent.action.SEND");
                // 335544320 is 0x14000000, FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP. Flag
                // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the URI.
                intent.setFlags(335544320);
                intent.addFlags(1);
                intent.setDataAndType(uriForFile, stickerFragment.b0().getContentResolver().getType(uriForFile));
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                stickerFragment.i0(Intent.createChooser(intent, stickerFragment.w(stickers.network.R.string.btn_share)));
                shared = true;
            }
            outcome = shared;
        } catch (Throwable th2) {
            outcome = rd.b_2.p(th2);
        }
        // Any outcome that is not a failure wrapper is the Boolean from the try block. A failure
        // returns false.
        boolean z = !(outcome instanceof of.i_2.a_2);
        if (z) {
            return Boolean.valueOf(((Boolean) outcome).booleanValue());
        }
        Throwable it = of.i_2.a(outcome);
        if (it != null) {
            it.getMessage();
            return Boolean.FALSE;
        }
        return Boolean.valueOf(z);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        ShareStickerCoroutine2 shareStickerCoroutine2 = new ShareStickerCoroutine2(fragment, (sf.d_2) completion);
        shareStickerCoroutine2.scope = value;
        return (sf.d_2<of.n_2>) (sf.d_2) shareStickerCoroutine2;
    }

    public ShareStickerCoroutine2(StickerDetailsFragment stickerDetailsFragment, sf.d_2<? super ShareStickerCoroutine2> continuation) {
        super(2, (sf.d_2) continuation);
        this.fragment = stickerDetailsFragment;
    }
}
