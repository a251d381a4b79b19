/*
 * Handles the HTTP result of a brush download and settles the completer it shares with
 * DownloadBrushWorker. c takes a failed call, handing the IOException to b and then completing
 * with a_3. f checks response.e(); when it holds, f streams the body into a temp file while
 * posting Progress values to the worker. It then runs FileCopier from that file to the worker's
 * brush directory for PACK_ID and launches BrushSuccessCoroutine with TOTAL_NEW output, or
 * launches BrushFailureCoroutine when there is no such directory. Exceptions on the way end in
 * a_3, and the temp file, once created, is deleted whichever way the loop ends.
 */
package download;

import android.content.Context;

import b2.x_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import stickers.network.wrk.DownloadBrushWorker;

import ui.b0;
import ui.c0_2;

import util.FileCopier;

public final class BrushDownloadCallback implements ui.e_2 {
    /**
     * Completer shared with the worker; c, the early returns in f and its catch call a on it
     * directly, while the launched coroutines settle it on the streamed path.
     */
    public final u.b_2.a_2<androidx.work.c_2.a_2> continuation;
    public final DownloadBrushWorker worker;

    public BrushDownloadCallback(u.b_2.a_2<androidx.work.c_2.a_2> completer, DownloadBrushWorker downloadBrushWorker) {
        this.continuation = completer;
        this.worker = downloadBrushWorker;
    }

    @Override
    public final void c(zi.e_2 call, IOException e) {
        ag.l_2.f(call, "call");
        // The exception goes to b before a_3 goes to a, in that order.
        this.continuation.b(e);
        this.continuation.a(new androidx.work.c_2.a_2.a_3());
    }

    @Override
    public final void f(zi.e_2 call, b0 response) {
        DownloadBrushWorker downloadBrushWorker = this.worker;
        u.b_2.a_2<androidx.work.c_2.a_2> completer = this.continuation;
        // each closeable is closed on every path, together with the failure that ended its block
        Throwable responseError = null;
        try {
            if (!response.e()) {
                new IOException("Unexpected code " + response);
                completer.a(new androidx.work.c_2.a_2.a_3());
                return;
            }
            try {
                // A null body cannot be streamed, so it ends with the same a_3 as a response for
                // which e() is false.
                c0_2 body = response.i;
                if (body == null) {
                    completer.a(new androidx.work.c_2.a_2.a_3());
                    return;
                }
                byte[] buffer = new byte[4096];
                // May be zero or negative; the progress expression below then reports 0 instead of
                // dividing by it.
                long contentLength = body.d();
                androidx.work.b_2.a_2 startProgress = new androidx.work.b_2.a_2();
                startProgress.b(Integer.valueOf(0), "Progress");
                downloadBrushWorker.setProgressAsync(startProgress.a());
                InputStream stream = body.m().P0();
                Throwable streamError = null;
                try {
                    // Created in the default temp directory with the prefix brush; the finally of
                    // the output block deletes it after the loop, and so after any copy.
                    File file = File.createTempFile("brush", null, null);
                    String packId = downloadBrushWorker.getInputData().c("PACK_ID");
                    FileOutputStream output = new FileOutputStream(file);
                    Throwable outputError = null;
                    try {
                        long sum = 0L;
                        while (true) {
                            int read = stream.read(buffer);
                            // read returns -1 only at end of stream, so this branch runs once,
                            // after every chunk has gone through output.write.
                            if (read == -1) {
                                kotlinx.coroutines.internal.c_2 scope = com.facebook.imageformat.b_2.a(rd.b_2.e());
                                Context applicationContext = downloadBrushWorker.getApplicationContext();
                                File brushDir = downloadBrushWorker.getBrushDir(applicationContext, packId);
                                // With no brush directory there is no copy target, so
                                // BrushFailureCoroutine is launched instead of the success path.
                                if (brushDir != null) {
                                    String absolutePath = file.getAbsolutePath();
                                    String absolutePath2 = brushDir.getAbsolutePath();
                                    new FileCopier(absolutePath, absolutePath2).copy();
                                    androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
                                    builder.b(Integer.valueOf(5), "TOTAL_NEW");
                                    androidx.work.b_2 data = builder.a();
                                    // The completer is settled inside the launched coroutine
                                    // rather than here on the callback.
                                    x_2.h(scope, null, 0, new BrushSuccessCoroutine(completer, data, null), 3);
                                    break;
                                }
                                x_2.h(scope, null, 0, new BrushFailureCoroutine(completer, null), 3);
                                break;
                            }
                            output.write(buffer, 0, read);
                            sum += read;
                            androidx.work.b_2.a_2 progress = new androidx.work.b_2.a_2();
                            // Example: contentLength 8192 and sum 4096 give 100*4096/8192 = 50;
                            // the multiply is done in long before the int cast.
                            progress.b(Integer.valueOf(contentLength > 0 ? (int) (100 * sum / contentLength) : 0), "Progress");
                            downloadBrushWorker.setProgressAsync(progress.a());
                        }
                    } catch (Throwable t) {
                        outputError = t;
                        throw t;
                    } finally {
                        com.google.android.gms.internal.ads.m_2.h(output, outputError);
                        // Runs after output is closed, on the normal path and on a thrown one
                        // alike.
                        file.delete();
                    }
                } catch (Throwable t) {
                    streamError = t;
                    throw t;
                } finally {
                    com.google.android.gms.internal.ads.m_2.h(stream, streamError);
                }
            } catch (Exception e) {
                completer.a(new androidx.work.c_2.a_2.a_3());
            }
        } catch (Throwable t) {
            responseError = t;
            throw t;
        } finally {
            // The response is closed last, after the stream and output.
            com.google.android.gms.internal.ads.m_2.h(response, responseError);
        }
    }
}
