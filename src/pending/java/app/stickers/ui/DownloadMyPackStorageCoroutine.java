package app.stickers.ui;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ThreadPoolExecutor;

import app.continuations.FailureHandler;
import stickers.network.frg.DownloadMyPackFragment;

/**
 * Builds the Storage reference for the user's backed-up pack and downloads the zip into a
 * temporary file. Success, progress and failure listeners are attached to the task.
 */
@uf.e_2(c = "stickers.network.frg.DownloadMyPackFragment$onViewCreated$1$1$1$1", f = "DownloadMyPackFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadMyPackStorageCoroutine extends uf.i_2 implements zf.p {
    public final DownloadMyPackFragment fragment;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((DownloadMyPackStorageCoroutine) (Object) create((qi.b0) coroutineScope, (sf.d_2) continuation)).invokeSuspend(of.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            rd.b_2.P(result);
            int initialValue = DownloadMyPackFragment.INITIAL_VALUE;
            DownloadMyPackFragment downloadMyPackFragment = this.fragment;
            jb.f_2 app = jb.f_2.d();
            app.a();
            jb.i_2 options = app.c;
            String bucket = options.f;
            de.c_2 instance;
            if (bucket == null) {
                instance = de.c_2.a(app, null);
            } else {
                try {
                    app.a();
                    instance = de.c_2.a(app, ee.e_2.c("gs://" + options.f));
                } catch (UnsupportedEncodingException e) {
                    Log.e("FirebaseStorage", "Unable to parse bucket:".concat(bucket), e);
                    // An unparseable bucket is logged and turned into an IllegalArgumentException,
                    // which the outer catch rethrows unchanged.
                    throw new IllegalArgumentException("The storage Uri could not be parsed.");
                }
            }
            instance.e = 60000L;
            FirebaseAuth auth = FirebaseAuth.getInstance();
            ag.l_2.e(auth, "getInstance()");
            sb.p currentUser = auth.f;
            de.i_2 reference = instance.b();
            // With no signed-in user the uid is null, and the path is still built with it.
            String uid = currentUser != null ? currentUser.V() : null;
            String identifier = downloadMyPackFragment.getViewModel().pack.getIdentifier();
            String imageDataVersion = downloadMyPackFragment.getViewModel().pack.getImageDataVersion();
            // The path ends with the image data version and "/pack.zip", so each version of a pack
            // is a separate object.
            downloadMyPackFragment.downloadListener = reference.a(ah.f_2.f("backups/stickers.network/", uid, "/packs/", identifier, "/")
                    .append(imageDataVersion).append("/pack.zip").toString());
            if (currentUser != null) {
                currentUser.V();
            }
            downloadMyPackFragment.getViewModel().pack.getIdentifier();
            downloadMyPackFragment.getViewModel().pack.getImageDataVersion();
            // A null suffix gives ".tmp", and a null directory puts the file in the default temp
            // directory. DownloadSuccessListener later receives this file.
            File createTempFile = File.createTempFile("pack", null, null);
            downloadMyPackFragment.getViewModel().pack.getIdentifier();
            de.i_2 storageReference = downloadMyPackFragment.downloadListener;
            ag.l_2.c(storageReference);
            // Resolve the download URL in the background and only report the outcome.
            TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
            ThreadPoolExecutor executor = de.s_2.a;
            de.e_2 downloadUrlTask = new de.e_2(storageReference, source);
            de.s_2.a.execute(downloadUrlTask);
            source.getTask().addOnSuccessListener(new UriLoggingListener()).addOnFailureListener(new FailureHandler(1));
            de.i_2 storageReference2 = downloadMyPackFragment.downloadListener;
            ag.l_2.c(storageReference2);
            Uri uri = Uri.fromFile(createTempFile);
            // Create the file download task and queue it.
            de.b_2 downloadTask = new de.b_2(storageReference2, uri);
            // The task is handed to executor b only when l(2) returns true.
            if (downloadTask.l(2)) {
                androidx.activity.b_2 scheduleRunnable = new androidx.activity.b_2(downloadTask, 3);
                de.s_2.b.execute(scheduleRunnable);
            }
            downloadMyPackFragment.downloadTask = downloadTask;
            DownloadSuccessListener successListener = new DownloadSuccessListener(downloadMyPackFragment, createTempFile);
            downloadTask.b.a(null, null, successListener);
            DownloadProgressListener progressListener = new DownloadProgressListener(downloadMyPackFragment);
            downloadTask.f.a(null, null, progressListener);
            DownloadPackFailureListener failureListener = new DownloadPackFailureListener(downloadMyPackFragment);
            downloadTask.c.a(null, null, failureListener);
            return of.n_2.a;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves invokeSuspend without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final sf.d_2<of.n_2> create(Object value, sf.d_2<?> completion) {
        return (sf.d_2<of.n_2>) (sf.d_2) new DownloadMyPackStorageCoroutine(fragment, (sf.d_2) completion);
    }

    public DownloadMyPackStorageCoroutine(DownloadMyPackFragment downloadMyPackFragment, sf.d_2<? super DownloadMyPackStorageCoroutine> continuation) {
        super(2, (sf.d_2) continuation);
        this.fragment = downloadMyPackFragment;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
