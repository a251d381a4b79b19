/*
 * Firebase Storage progress callback for a DownloadMyPackFragment download. Each snapshot is
 * turned into a whole-number percentage and shown in the fragment's text view. The fragment is
 * dismissed when its download task is missing or cancelled. Exceptions are printed and do not
 * reach the caller.
 */
package app.stickers.ui;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.FileDownloadTask;
import android.content.Context;

import databinding.FragmentDownloadMyPackBinding;
import stickers.network.R;
import stickers.network.frg.DownloadMyPackFragment;

public final class DownloadProgressListener implements OnProgressListener<FileDownloadTask.TaskSnapshot> {

  public final DownloadMyPackFragment fragment;

  public DownloadProgressListener(DownloadMyPackFragment downloadMyPackFragment) {
    this.fragment = downloadMyPackFragment;
  }

  @Override
  public final void onProgress(FileDownloadTask.TaskSnapshot taskSnapshot) {
    int i2 = DownloadMyPackFragment.INITIAL_VALUE;
    DownloadMyPackFragment downloadFragment = this.fragment;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskSnapshot, "taskSnapshot");
    try {
      // Multiplies before dividing so the integer result is a percent: 512 of 2048 bytes gives
      // 51200 / 2048 = 25. A total of zero throws ArithmeticException, which the catch prints.
      long bytesOfTotal = (taskSnapshot.getBytesTransferred() * 100) / taskSnapshot.getTotalByteCount();
      FileDownloadTask storageTask = downloadFragment.downloadTask;
      if (storageTask != null && !storageTask.isCanceled()) {
        Context context = downloadFragment.getContext();
        // A reading of 0 percent is not shown, and nothing is written once the fragment has no
        // context.
        if (context != null && bytesOfTotal > 0L) {
          FragmentDownloadMyPackBinding downloadPackBinding = downloadFragment.binding;
          kotlin.jvm.internal.Intrinsics.checkNotNull(downloadPackBinding);
          String string = context.getString(R.string.downloading_pack, "... " + bytesOfTotal + "\u066a");
          downloadPackBinding.textView.setText(string);
        }
      } else {
        downloadFragment.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
