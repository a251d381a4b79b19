/*
 * Receives the OkHttp result of a sticker pack download for DownloadPackWorker and settles the
 * CallbackToFutureAdapter completer behind the worker's result. onFailure and an unsuccessful
 * response both end in Failure, the latter after logging to Crashlytics. onResponse copies the
 * body into a temp file in 4096-byte chunks, posting a Progress percentage to the worker after
 * each chunk, then passes the completer, worker, PACK_ID and file to packWorkerCoroutine on the
 * worker's scope.
 */
package download;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import stickers.network.wrk.DownloadPackWorker;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike BrushDownloadCallback, this only fills the temp file. Everything after the download is
 * left to packWorkerCoroutine on the worker's scope.
 */
public final class PackDownloadCallback implements Callback {
    /**
     * Completer for the worker's ListenableWorker.Result; onFailure, the early returns and the
     * catch blocks of onResponse call set on it directly.
     */
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> continuation;
    public final DownloadPackWorker worker;

    public PackDownloadCallback(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, DownloadPackWorker downloadPackWorker) {
        this.continuation = completer;
        this.worker = downloadPackWorker;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // On a transport failure, e goes to setException first and then Failure goes to set, in that order.
        Intrinsics.checkNotNullParameter(call, "call");
        this.continuation.setException(e);
        this.continuation.set(new ListenableWorker.Result.Failure());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer = this.continuation;
        final DownloadPackWorker downloadPackWorker = this.worker;
        // each closeable is closed on every path, together with the failure that ended its block
        Throwable responseError = null;
        try {
            if (!response.isSuccessful()) {
                // Each reporting call to Crashlytics is wrapped, so a failure there only prints a trace
                // and Failure is still delivered.
                String str = "downloadPack error " + response.message();
                try {
                    FirebaseCrashlytics.getInstance().log(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String str2 = "Unexpected code " + response;
                // This exception is built only to pass to Crashlytics, never thrown.
                IOException iOException = new IOException(str2);
                try {
                    FirebaseCrashlytics.getInstance().log("downloadPack");
                    FirebaseCrashlytics.getInstance().recordException(iOException);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                completer.set(new ListenableWorker.Result.Failure());
                return;
            }
            try {
                // A successful response without a body gives Failure before anything is written to
                // disk.
                ResponseBody body = response.body();
                if (body == null) {
                    completer.set(new ListenableWorker.Result.Failure());
                    return;
                }
                byte[] buffer = new byte[4096];
                // OkHttp returns -1 here when the length is unknown; Progress then stays 0 for
                // every chunk.
                long contentLength = body.contentLength();
                Data.Builder startProgress = new Data.Builder();
                startProgress.putInt("Progress", Integer.valueOf(0));
                downloadPackWorker.setProgressAsync(startProgress.build());
                InputStream stream = body.source().inputStream();
                Throwable streamError = null;
                try {
                    // No finally deletes this file: past the launch it is handed to
                    // packWorkerCoroutine, and this method deletes it only when the read loop
                    // fails.
                    File file = File.createTempFile("pack", null, null);
                    // getString yields null when PACK_ID is absent from the input data; the value
                    // is passed on unchanged to packWorkerCoroutine.
                    String packId = downloadPackWorker.getInputData().getString("PACK_ID");
                    FileOutputStream output = new FileOutputStream(file);
                    Throwable outputError = null;
                    try {
                        long sum = 0L;
                        // A read or write failure gives Failure and returns before packWorkerCoroutine
                        // is launched. The return still passes through the finally blocks for
                        // output and stream.
                        try {
                            while (true) {
                                int read = stream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                                sum += read;
                                Data.Builder progress = new Data.Builder();
                                // Example: three 4096-byte chunks with contentLength 20000 give
                                // sum 12288 and Progress 100*12288/20000 = 61 after integer
                                // division.
                                progress.putInt("Progress", Integer.valueOf(contentLength > 0 ? (int) (100 * sum / contentLength) : 0));
                                downloadPackWorker.setProgressAsync(progress.build());
                            }
                        } catch (Exception e) {
                            file.delete();
                            completer.set(new ListenableWorker.Result.Failure());
                            return;
                        }
                        // launch hands packWorkerCoroutine to the worker's scope and returns its
                        // Job without waiting, after which the finally blocks below close output
                        // and stream.
                        BuildersKt.launch(downloadPackWorker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PackWorkerCoroutineKt.packWorkerCoroutine(completer, downloadPackWorker, packId, file, continuation));
                    } catch (Throwable t) {
                        outputError = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(output, outputError);
                    }
                } catch (Throwable t) {
                    streamError = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(stream, streamError);
                }
            } catch (Exception e3) {
                completer.set(new ListenableWorker.Result.Failure());
            }
        } catch (Throwable t) {
            responseError = t;
            throw t;
        } finally {
            // The response is closed after the stream and output, whichever way the inner blocks
            // ended.
            CloseableKt.closeFinally(response, responseError);
        }
    }
}
