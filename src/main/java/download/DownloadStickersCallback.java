/*
 * Handles the HTTP response for a sticker-pack download worker. The body is streamed in 4096-byte
 * chunks into a temp file, and a progress percentage is pushed to the worker after each chunk.
 * Once the stream ends, the file is copied into the pack's collection directory. The outcome goes
 * to the completer, either set directly or from a coroutine launched after the copy. The response,
 * input stream and output stream are each passed to m_2.h on both the normal and the error path.
 */
package download;

import android.content.Context;

import androidx.work.b_2;
import androidx.work.c_2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.gms.internal.ads.m_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import persistence.FileCopier;

import stickers.network.wrk.DownloadStickersCollectionWorker;

import ui.Callback;
import ui.Dispatcher;
import ui.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import concurrent.FutureAdapter;

import connection.Call;

import coroutines.ResultKt;

import kotlin.Pair;

public final class DownloadStickersCallback implements Callback {
    /**
     * Takes the worker's outcome. Every failing path sets a new c_2.a_2.a_3 here, and the
     * end-of-stream branch hands it to a coroutine instead.
     */
    public final FutureAdapter.Completer<c_2.a_2> completer;
    public final DownloadStickersCollectionWorker worker;

    public DownloadStickersCallback(FutureAdapter.Completer<c_2.a_2> completer, DownloadStickersCollectionWorker worker) {
        this.completer = completer;
        this.worker = worker;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Only call is null-checked. The IOException is given to the completer first, and then the
        // a_3 result is also set.
        this.completer.setException(iOException);
        this.completer.set(new c_2.a_2.a_3());
    }

    @Override
    public final void onResponse(Call call, Dispatcher dispatcher) {
        try {
            if (dispatcher.isSuccessful()) {
                try {
                    ResponseBody responseBody = dispatcher.body;
                    // A successful response with no body ends with the a_3 result, and no file is
                    // created.
                    if (responseBody == null) {
                        this.completer.set(new c_2.a_2.a_3());
                    } else {
                        byte[] buffer = new byte[4096];
                        long contentLength = responseBody.contentLength();
                        // A progress of 0 is published before the first read.
                        Pair<String, Integer> progress = new Pair<>("Progress", 0);
                        b_2.a_2 progressBuilder = new b_2.a_2();
                        progressBuilder.b(progress.second, progress.first);
                        this.worker.setProgressAsync(progressBuilder.a());
                        InputStream input = responseBody.source().inputStream();
                        try {
                            // The name uses the prefix "pack" and the default suffix. The file is
                            // deleted after the loop on every path, so only the copy in the
                            // collection directory remains.
                            File file = File.createTempFile("pack", (String) null);
                            String packId = this.worker.getInputData().c("PACK_ID");
                            Intrinsics.checkNotNullExpressionValue(file, "file");
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                long totalRead = 0;
                                while (true) {
                                    int read = input.read(buffer);
                                    // read returns -1 only at the end of the stream. Only then is
                                    // the file complete and the copy attempted, and both branches
                                    // leave the loop.
                                    if (read == -1) {
                                        kotlinx.coroutines.internal.c_2 scope = com.facebook.imageformat.b_2.a(ResultKt.context());
                                        Context applicationContext = this.worker.getApplicationContext();
                                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                                        File collectionDir = this.worker.getCollectionDir(applicationContext, packId);
                                        // With no collection directory, nothing is copied and
                                        // CollectionFailureCoroutine receives the completer.
                                        if (collectionDir != null) {
                                            new FileCopier(file.getAbsolutePath(), collectionDir.getAbsolutePath()).copy();
                                            // TOTAL_NEW is always 5 here, whatever the number of
                                            // bytes read.
                                            Pair<String, Integer> totalNew = new Pair<>("TOTAL_NEW", 5);
                                            b_2.a_2 resultBuilder = new b_2.a_2();
                                            resultBuilder.b(totalNew.second, totalNew.first);
                                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectionSuccessCoroutine(this.completer, resultBuilder.a(), null));
                                            break;
                                        } else {
                                            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectionFailureCoroutine(this.completer, null));
                                            break;
                                        }
                                    } else {
                                        fileOutputStream.write(buffer, 0, read);
                                        // totalRead is a long, so totalRead*100 stays in range for
                                        // large files. Example: with contentLength 8192, the first
                                        // full chunk makes totalRead 4096, and 4096*100/8192 gives
                                        // 50. A length of 0 or less reports 0 throughout.
                                        totalRead += (long) read;
                                        // Progress is reported as a percentage of the content length
                                        Pair<String, Integer> currentProgress = new Pair<>("Progress", Integer.valueOf(contentLength > 0 ? (int) ((totalRead * 100) / contentLength) : 0));
                                        b_2.a_2 currentBuilder = new b_2.a_2();
                                        currentBuilder.b(currentProgress.second, currentProgress.first);
                                        this.worker.setProgressAsync(currentBuilder.a());
                                    }
                                }
                            } catch (Throwable writeError) {
                                // Close the output, keeping the error that ended the copy
                                m_2.h(fileOutputStream, writeError);
                                // The temp file is removed before the rethrow, so a failed write
                                // leaves no file behind.
                                file.delete();
                                throw writeError;
                            }
                            m_2.h(fileOutputStream, null);
                            file.delete();
                        } catch (Throwable readError) {
                            m_2.h(input, readError);
                            throw readError;
                        }
                        m_2.h(input, null);
                    }
                } catch (Exception e) {
                    // Any exception from reading, writing or copying ends with the a_3 result.
                    // Because it is caught here, the outer handler rethrows only Throwables that
                    // are not Exceptions.
                    this.completer.set(new c_2.a_2.a_3());
                }
            } else {
                IOException iOException = new IOException("Unexpected code " + dispatcher);
                // A status that is not successful also ends with the a_3 result, and no body is
                // read.
                this.completer.set(new c_2.a_2.a_3());
            }
        } catch (Throwable th) {
            // dispatcher is passed to m_2.h only after all reading and copying has finished, on
            // both paths.
            m_2.h(dispatcher, th);
            throw th;
        }
        m_2.h(dispatcher, null);
    }
}
