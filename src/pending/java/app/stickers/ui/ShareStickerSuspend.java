package app.stickers.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import stickers.network.data.GlideApp;
import stickers.network.frg.MyStickerDetailsFragment;

/**
 * Shares the current sticker as a file. The result is true only when a share chooser was started.
 * Any failure gives false, and no exception reaches the caller.
 */
@uf.e_2(c = "stickers.network.frg.MyStickerDetailsFragment$shareSticker$2", f = "MyStickerDetailsFragment.kt", l = {}, m = "invokeSuspend")
public final class ShareStickerSuspend extends uf.i_2 implements zf.p {
    public final stickers.network.frg.MyStickerDetailsFragment fragment;
    public Object scope;

    public ShareStickerSuspend(stickers.network.frg.MyStickerDetailsFragment fragment, sf.d_2<? super ShareStickerSuspend> completion) {
        super(2, (sf.d_2) completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShareStickerSuspend) (Object) create((qi.b0) p1, (sf.d_2) p2)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        ShareStickerSuspend copy = new ShareStickerSuspend(fragment, (sf.d_2) completion);
        copy.scope = value;
        return (sf.d_2<of.n_2>) (sf.d_2) copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        qi.b0 $this$async = (qi.b0) this.scope;
        // Share copies go to an "images" folder in the cache directory. The folder is created on
        // first use.
        File dir = new File(fragment.c0().getCacheDir().getAbsolutePath(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Object outcome;
        try {
            // Each share gets a new file, with the pack id as prefix and the file name as suffix.
            // Java rejects a prefix shorter than three characters with IllegalArgumentException.
            // The outer catch turns that into false.
            File shareFile = File.createTempFile(fragment.getArgs().sticker.getPackId(), fragment.getArgs().sticker.getFileName(), dir);
            // submit().get() blocks until the download finishes, so this body must not run on the
            // main thread.
            File downloaded = (File) GlideApp.with(fragment).downloadOnly().load(fragment.getArgs().sticker.getFileUri()).submit().get();
            MyStickerDetailsFragment.copyFile(fragment, downloaded, shareFile);
            Uri uri;
            try {
                uri = FileProvider.b(fragment.c0(), shareFile);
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
                intent.setDataAndType(uri, fragment.b0().getContentResolver().getType(uri));
                intent.putExtra("android.intent.extra.STREAM", uri);
                fragment.i0(Intent.createChooser(intent, fragment.w(stickers.network.R.string.btn_share)));
                shared = true;
            }
            outcome = shared;
        } catch (Throwable e) {
            outcome = rd.b_2.p(e);
        }
        // a failed attempt is reported as false
        boolean succeeded = !(outcome instanceof of.i_2.a_2);
        if (succeeded) {
            return ((Boolean) outcome).booleanValue();
        }
        Throwable failure = of.i_2.a(outcome);
        if (failure != null) {
            failure.getMessage();
            return Boolean.FALSE;
        }
        return succeeded;
    }
}
