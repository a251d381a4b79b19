/*
 * Success callback for the pack file download of a DownloadMyPackFragment. While the fragment's
 * task is live and the snapshot reports a successful, complete task, it builds the destination
 * path under the app files directory. It then launches DownloadPackTask in the fragment's scope to
 * copy the downloaded file there. If the task is missing or cancelled, the fragment is dismissed
 * instead.
 */
package app.stickers.ui;

import com.google.firebase.storage.FileDownloadTask;
import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

import stickers.network.frg.DownloadMyPackFragment;

public final class DownloadSuccessListener implements OnSuccessListener {

  public final DownloadMyPackFragment fragment;

  public final File downloadedFile;

  public DownloadSuccessListener(DownloadMyPackFragment downloadMyPackFragment, File file) {
    this.fragment = downloadMyPackFragment;
    this.downloadedFile = file;
  }

  @Override
  public final void onSuccess(Object obj) {
    FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) obj;
    int i2 = DownloadMyPackFragment.INITIAL_VALUE;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.fragment, "this$0");
    FileDownloadTask storageTask = this.fragment.downloadTask;
    // The fragment's own task field decides what happens, not the snapshot, so a success that
    // arrives after cancellation leads to dismiss.
    if (storageTask != null && !storageTask.isCanceled()) {
      // Success alone is not enough; the task must also report complete before the copy starts.
      if (snapshot.getTask().isSuccessful() && snapshot.getTask().isComplete()) {
        Context context = this.fragment.getContext();
        File filesDir;
        String absolutePath;
        if (context != null && (filesDir = context.getFilesDir()) != null) {
          absolutePath = filesDir.getAbsolutePath();
        } else {
          absolutePath = null;
        }
        String stickerPacksDirectory = absolutePath + "/stickerpacks";
        String packId = this.fragment.getViewModel().pack.getIdentifier();
        // For example, files dir /data/files and pack id abc give /data/files/stickerpacks/abc as
        // the target.
        File destinationPackFile = new File(stickerPacksDirectory, packId);
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        // Copies the downloaded file to <filesDir>/stickerpacks/<packId> in DownloadPackTask, on
        // the kotlinx.coroutines.Dispatchers.getIO() dispatcher.
        kotlinx.coroutines.BuildersKt.launch(this.fragment.scope, ioDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DownloadPackTask(this.downloadedFile, destinationPackFile, this.fragment).run(continuation));
      }
    } else {
      this.fragment.dismiss();
    }
  }
}
