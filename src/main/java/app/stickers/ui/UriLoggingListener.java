/*
 * Success listener for a Play services task that casts the result to Uri and reads its string form
 * without keeping it.
 */
package app.stickers.ui;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

import stickers.network.frg.DownloadMyPackFragment;

public final class UriLoggingListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object value) {
        Uri uri = (Uri) value;
        int initialValue = DownloadMyPackFragment.INITIAL_VALUE;
        uri.toString();
    }
}
