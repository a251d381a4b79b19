/*
 * Shows download progress as a percentage in the pack-download dialog. Once the download task is
 * gone or cancelled, it posts a failure result under "download_tag" and dismisses the dialog.
 * Nothing is done while the dialog's binding is null.
 */
package app.stickers.ui;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.FileDownloadTask;
import android.content.Context;

import androidx.core.os.BundleKt;

import androidx.fragment.app.FragmentKt;

import databinding.FragmentDownloadPackBinding;

import kotlin.Pair;

import stickers.network.R;
import stickers.network.data.StickerPack;

public final class DownloadProgressListener2 implements OnProgressListener<FileDownloadTask.TaskSnapshot> {
   public final DownloadPackFragment fragment;

   public DownloadProgressListener2(DownloadPackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onProgress(FileDownloadTask.TaskSnapshot snapshot) {
      int state = DownloadPackFragment.STATE_NONE;
      DownloadPackFragment fragment = this.fragment;

      try {
         if (fragment.binding != null) {
            // Worked example: 2,500 of 10,000 bytes gives 25. Integer division rounds down. A
            // total of zero makes the division throw ArithmeticException, which the catch below
            // prints.
            long percent = snapshot.getBytesTransferred() * 100 / snapshot.getTotalByteCount();
            FileDownloadTask downloader = fragment.downloader;
            boolean running = downloader != null && !downloader.isCanceled();

            if (running) {
               Context context = fragment.getContext();
               // A 0 percent update is not shown, so the text keeps its previous value until
               // progress passes 0.
               if (context != null && percent > 0L) {
                  FragmentDownloadPackBinding binding = fragment.binding;
                  binding.progressText.setText(context.getString(R.string.downloading_pack, "... " + percent + "\u066a"));
               }
            } else if (fragment.binding != null) {
               // The result has camera_result_key set to false and the pack under "PACK", the same
               // shape the success listener sends.
               Pair[] pairs = new Pair[2];
               Boolean cameraResult = Boolean.FALSE;
               pairs[0] = new Pair<>("camera_result_key", cameraResult);
               StickerPack pack = fragment.pack;
               pairs[1] = new Pair<>("PACK", pack);
               FragmentKt.setFragmentResult(fragment, "download_tag", BundleKt.bundleOf(pairs));
               fragment.dismiss();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
