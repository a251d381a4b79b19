/*
 * Handles completion of a pack file download. If the task is still tracked, not cancelled, and
 * reports success and completion, it launches the job that processes the downloaded file in the
 * fragment's scope. In every other case it posts a failure result for the pack under
 * "download_tag" and dismisses the dialog.
 */
package app.stickers.ui;

import com.google.firebase.storage.FileDownloadTask;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import stickers.network.data.StickerPack;

public final class DownloadSuccessListener2 implements OnSuccessListener {
   public final DownloadPackFragment fragment;
   public final File file;

   public DownloadSuccessListener2(DownloadPackFragment fragment, File file) {
      this.fragment = fragment;
      this.file = file;
   }

   @Override
   public final void onSuccess(Object result) {
      FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) result;
      int state = DownloadPackFragment.STATE_NONE;
      DownloadPackFragment fragment = this.fragment;
      FileDownloadTask downloader = fragment.downloader;
      // The fragment's downloader field is read again here, so a download cancelled after the
      // bytes arrived is treated as a failure.
      boolean running = downloader != null && !downloader.isCanceled();

      StickerPack pack = fragment.pack;
      Bundle bundle;
      if (running) {
         FileDownloadTask task = snapshot.getTask();
         // Only a running, successful and complete task hands the file on. Every other path posts
         // camera_result_key false plus the pack under "download_tag", then dismisses the dialog.
         if (task.isSuccessful() && task.isComplete()) {
            // The dialog stays open on this path. The coroutine receives the file given at
            // construction and takes over the rest of the work.
            BuildersKt.launch(fragment.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> DownloadPackJobKt.downloadPackJob(fragment, this.file, continuation));
            return;
         }

         // Without a binding the view is gone, so the method returns without posting a result or
         // dismissing the dialog.
         if (fragment.binding == null) {
            return;
         }

         Pair[] pairs = new Pair[2];
         Boolean cameraResult = Boolean.FALSE;
         pairs[0] = new Pair<>("camera_result_key", cameraResult);
         pairs[1] = new Pair<>("PACK", pack);
         bundle = BundleKt.bundleOf(pairs);
      } else {
         if (fragment.binding == null) {
            return;
         }

         Pair[] pairs = new Pair[2];
         Boolean cameraResult = Boolean.FALSE;
         pairs[0] = new Pair<>("camera_result_key", cameraResult);
         pairs[1] = new Pair<>("PACK", pack);
         bundle = BundleKt.bundleOf(pairs);
      }

      FragmentKt.setFragmentResult(fragment, "download_tag", bundle);
      fragment.dismiss();
   }
}
