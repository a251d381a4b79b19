package download;

import b2.x_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import stickers.network.wrk.DownloadPackWorker;

import ui.b0;
import ui.c0_2;

/**
 * Unlike BrushDownloadCallback, this only fills the temp file. Everything after the download is
 * left to PackFileCoroutine on the worker's scope.
 */
public final class PackDownloadCallback implements ui.e_2 {
    public final u.b_2.a_2<androidx.work.c_2.a_2> continuation;
    public final DownloadPackWorker worker;

    public PackDownloadCallback(u.b_2.a_2<androidx.work.c_2.a_2> completer, DownloadPackWorker downloadPackWorker) {
        this.continuation = completer;
        this.worker = downloadPackWorker;
    }

    @Override
    public final void c(zi.e_2 call, IOException e) {
        // On a transport failure, e goes to b first and then a_3 goes to a, in that order.
        ag.l_2.f(call, "call");
        this.continuation.b(e);
        this.continuation.a(new androidx.work.c_2.a_2.a_3());
    }

    @Override
    public final void f(zi.e_2 call, b0 response) {
        final u.b_2.a_2<androidx.work.c_2.a_2> completer = this.continuation;
        final DownloadPackWorker downloadPackWorker = this.worker;
        // each closeable is closed on every path, together with the failure that ended its block
        Throwable responseError = null;
        try {
            if (!response.e()) {
                // Each reporting call to wb.f_2 is wrapped, so a failure there only prints a trace
                // and a_3 is still delivered.
                String str = "downloadPack error " + response.e;
                try {
                    wb.f_2.a().b(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String str2 = "Unexpected code " + response;
                // This exception is built only to pass to wb.f_2, never thrown.
                IOException iOException = new IOException(str2);
                try {
                    wb.f_2.a().b("downloadPack");
                    wb.f_2.a().c(iOException);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                completer.a(new androidx.work.c_2.a_2.a_3());
                return;
            }
            try {
                c0_2 body = response.i;
                if (body == null) {
                    completer.a(new androidx.work.c_2.a_2.a_3());
                    return;
                }
                byte[] buffer = new byte[4096];
                long contentLength = body.d();
                // Progress 0 is published before reading starts, so it appears even for an empty
                // body.
                androidx.work.b_2.a_2 startProgress = new androidx.work.b_2.a_2();
                startProgress.b(Integer.valueOf(0), "Progress");
                downloadPackWorker.setProgressAsync(startProgress.a());
                InputStream stream = body.m().P0();
                Throwable streamError = null;
                try {
                    File file = File.createTempFile("pack", null, null);
                    String packId = downloadPackWorker.getInputData().c("PACK_ID");
                    FileOutputStream output = new FileOutputStream(file);
                    Throwable outputError = null;
                    try {
                        long sum = 0L;
                        // A read or write failure gives a_3 and returns before PackFileCoroutine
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
                                androidx.work.b_2.a_2 progress = new androidx.work.b_2.a_2();
                                // Long arithmetic before the cast keeps 100 * sum in range. For
                                // example, 1024 of 4096 bytes gives 25.
                                progress.b(Integer.valueOf((int) (100 * sum / contentLength)), "Progress");
                                downloadPackWorker.setProgressAsync(progress.a());
                            }
                        } catch (Exception e) {
                            completer.a(new androidx.work.c_2.a_2.a_3());
                            return;
                        }
                        // This is reached only after the loop hits end of stream, and it carries
                        // packId and the filled file.
                        x_2.h(downloadPackWorker.scope, null, 0, new PackFileCoroutine(completer, downloadPackWorker, packId, file, null), 3);
                    } catch (Throwable t) {
                        outputError = t;
                        throw t;
                    } finally {
                        com.google.android.gms.internal.ads.m_2.h(output, outputError);
                    }
                } catch (Throwable t) {
                    streamError = t;
                    throw t;
                } finally {
                    com.google.android.gms.internal.ads.m_2.h(stream, streamError);
                }
            } catch (Exception e3) {
                completer.a(new androidx.work.c_2.a_2.a_3());
            }
        } catch (Throwable t) {
            responseError = t;
            throw t;
        } finally {
            com.google.android.gms.internal.ads.m_2.h(response, responseError);
        }
    }
}
