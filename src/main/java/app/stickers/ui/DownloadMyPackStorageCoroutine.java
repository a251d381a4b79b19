/*
 * Starts the cloud-storage download of a user's own sticker pack into a local temp file and hands
 * the running task to the fragment's listeners. The storage path is built from the signed-in
 * user's id and from the identifier and image data version of the view model's pack. The reference
 * and the FileDownloadTask are stored on the DownloadMyPackFragment, and the method returns
 * without waiting for the download. Progress, success and failure go to their own listener
 * classes, and a completion that is not successful deletes the temp file.
 */
package app.stickers.ui;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

import app.continuations.FailureHandler;
import stickers.network.frg.DownloadMyPackFragment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "stickers.network.frg.DownloadMyPackFragment$onViewCreated$1$1$1$1", f = "DownloadMyPackFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadMyPackStorageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Supplies the pack through its view model and receives the storage reference and the download
    // task in its downloadListener and downloadTask fields.
    public final DownloadMyPackFragment fragment;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh coroutine through create and runs its body directly, resuming it with
        // Unit.
        return ((DownloadMyPackStorageCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            int initialValue = DownloadMyPackFragment.INITIAL_VALUE;
            DownloadMyPackFragment downloadMyPackFragment = this.fragment;
            FirebaseStorage instance = FirebaseStorage.getInstance();
            // Limits download retries to 60 000 ms (one minute) on the shared storage instance, so
            // other downloads made through that instance get the same limit.
            instance.setMaxDownloadRetryTimeMillis(60000L);
            FirebaseAuth auth = FirebaseAuth.getInstance();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(auth, "getInstance()");
            FirebaseUser currentUser = auth.getCurrentUser();
            StorageReference reference = instance.getReference();
            String uid = currentUser != null ? currentUser.getUid() : null;
            String identifier = downloadMyPackFragment.getViewModel().pack.getIdentifier();
            String imageDataVersion = downloadMyPackFragment.getViewModel().pack.getImageDataVersion();
            // For example, uid u1, identifier p7 and version 3 give
            // backups/stickers.network/u1/packs/p7/3/pack.zip.
            downloadMyPackFragment.downloadListener = reference.child(new StringBuilder("backups/stickers.network/").append(uid).append("/packs/").append(identifier).append("/")
                    .append(imageDataVersion).append("/pack.zip").toString());
            if (currentUser != null) {
                currentUser.getUid();
            }
            downloadMyPackFragment.getViewModel().pack.getIdentifier();
            downloadMyPackFragment.getViewModel().pack.getImageDataVersion();
            // Creates the temp file with the prefix "pack" and the default suffix in the default
            // temp directory. It becomes the download target and is passed to
            // DownloadSuccessListener.
            File createTempFile = File.createTempFile("pack", null, null);
            downloadMyPackFragment.getViewModel().pack.getIdentifier();
            StorageReference storageReference = downloadMyPackFragment.downloadListener;
            kotlin.jvm.internal.Intrinsics.checkNotNull(storageReference);
            // Resolve the download URL in the background and only report the outcome.
            storageReference.getDownloadUrl().addOnSuccessListener(new UriLoggingListener()).addOnFailureListener(new FailureHandler(1));
            StorageReference storageReference2 = downloadMyPackFragment.downloadListener;
            kotlin.jvm.internal.Intrinsics.checkNotNull(storageReference2);
            Uri uri = Uri.fromFile(createTempFile);
            // getFile creates the file download task and queues it.
            FileDownloadTask downloadTask = storageReference2.getFile(uri);
            downloadMyPackFragment.downloadTask = downloadTask;
            downloadTask.addOnSuccessListener(new DownloadSuccessListener(downloadMyPackFragment, createTempFile));
            downloadTask.addOnProgressListener(new DownloadProgressListener(downloadMyPackFragment));
            downloadTask.addOnFailureListener(new DownloadPackFailureListener(downloadMyPackFragment));
            // A failed or cancelled task reports isSuccessful as false, so in those cases the
            // partial temp file is removed. On success the file is kept for the success listener.
            downloadTask.addOnCompleteListener(task -> { if (!task.isSuccessful()) createTempFile.delete(); });
            return kotlin.Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Passes any throwable, checked or not, out unchanged, so the launching scope sees the
            // original exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DownloadMyPackStorageCoroutine(fragment, (kotlin.coroutines.Continuation) completion);
    }

    public DownloadMyPackStorageCoroutine(DownloadMyPackFragment downloadMyPackFragment, kotlin.coroutines.Continuation<? super DownloadMyPackStorageCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = downloadMyPackFragment;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
