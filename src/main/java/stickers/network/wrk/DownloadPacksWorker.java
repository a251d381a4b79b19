/*
 * Schedules and runs a background download of one sticker pack archive. enqueueDownload packs the
 * pack id under PACK_ID, builds a request for this worker class with a random 1–15 minute delay
 * and a CONNECTED network requirement, and hands it over under the pack id with KEEP. When the
 * worker runs, g() reads PACK_ID back and calls downloadPack. downloadPack sets up the downloader
 * and builds the archive path. downloadZip then fetches the archive into a shared file, unzips it
 * into the pack folder in its completion callback, and checks that the pack loads.
 */
package stickers.network.wrk;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f.g0.e_2;
import f.g0.f_2;
import f.g0.l_2;
import f.g0.m_2;
import f.g0.s_2;
import f.g0.t;
import f.g0.v.k_2;

import i.e.g_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import stickers.app.Analytics;
import stickers.app.StickerPackLoader;
import stickers.app.ZipHelper;
import stickers.app.listeners.DownloadPauseHandler;
import stickers.app.listeners.DownloadProgressHandler;
import stickers.app.listeners.DownloadStartHandler;

public class DownloadPacksWorker extends Worker {

    public DownloadPacksWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void enqueueDownload(String pack) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("PACK_ID", pack);
        e_2 data = new e_2(maps);
        e_2.j(data);
        // random delay between 1 and 15 minutes
        int delay = new Random().nextInt(15) + 1;
        FirebaseCrashlytics.getInstance().log("scheduleJob " + pack);
        FirebaseCrashlytics.getInstance().log("update_random " + delay);
        Analytics.logValue("update_random", delay);


        // The pack id serves both as the request's tag and as the name the request is handed over
        // under, so the same id ties together every request for one pack.
        t.a builder = new m_2.a(DownloadPacksWorker.class);
        builder.c.e = data;
        builder.d.add(pack);
        builder = builder.b(delay, TimeUnit.MINUTES);


        // The constraints come from a builder with d set to true and c set to CONNECTED. They are
        // attached through builder.c.j before builder.a() builds the request.
        f.g0.c.a constraintsbuilder = new f.g0.c.a();
        constraintsbuilder.d = true;
        constraintsbuilder.c = l_2.CONNECTED;
        f.g0.c constrains = new f.g0.c(constraintsbuilder);
        builder.c.j = constrains;

        m_2 request = (m_2) builder.a();
        s_2 workManager = k_2.b();
        // A null instance from k_2.b() means there is nothing to enqueue into, so this throws
        // instead of silently dropping the download.
        if (workManager != null) {
            workManager.a(pack, f_2.KEEP, request);
        } else {
            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
    }

    @Override
    public ListenableWorker.a g() {
        try {
            // downloadPack catches its own exceptions. So this catch only sees failures from
            // reading PACK_ID or from logging, and a failed download still reaches the c() return.
            String packIdentifier = f_4.b.i("PACK_ID");

            Analytics.logEvent("DownloadPacksWorker", packIdentifier);
            downloadPack(packIdentifier);
            FirebaseCrashlytics.getInstance().log("Start DownloadPacksWorker");
            return new ListenableWorker.a.c();
        } catch (Exception e) {
            e.printStackTrace();
            return new ListenableWorker.a.a_2();
        }
    }

    public final void downloadPack(String pack) {
        try {
            // The two 30000 values and the false flag are set on the builder before a() builds the
            // config. The config then goes with the application context to f.b0.t.b1 before the
            // download request is created.
            g_2.b configBuilder = new g_2.b();
            configBuilder.a = 30000;
            configBuilder.e = false;
            configBuilder.b = 30000;
            g_2 config = configBuilder.a();
            f.b0.t.b1(getApplicationContext(), config);

            // The pack id sits between the fixed base path and the .zip extension, so the pack id
            // x gives a path ending in /x.zip.
            String urlPath = "https://sticker-cdn.example/old_packs/" + pack + ".zip";

            downloadZip(urlPath, pack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void downloadZip(String urlPath, final String packID) {
        // Although it is named dir, this is the target file: its parent directory and its name are
        // passed separately to the request.
        final File dir = Analytics.getDownloadZipFile(getApplicationContext());

        i.e.p.e_2 request = new i.e.p.e_2(
                urlPath,
                dir.getParent(),
                dir.getName());

        i.e.p.a downloadRequest = new i.e.p.a(request);
        downloadRequest.n = DownloadStartHandler.INSTANCE;
        downloadRequest.o = DownloadPauseHandler.INSTANCE;
        downloadRequest.p = DownloadProgressHandler.INSTANCE;
        downloadRequest.d(new i.e.c() {
                    @Override
                    public void a() {
                        try {
                            Analytics.logEvent(packID, "download done");
                            File zipFile = Analytics.getPackFolder(getApplicationContext(), packID);
                            // Without a pack folder, the callback stops here and the downloaded
                            // archive is left unzipped.
                            if (zipFile == null) {
                                return;
                            }
                            new ZipHelper(dir.getAbsolutePath(),
                                    zipFile.getAbsolutePath()).unzip();
                            // A non-null result from loadPack counts as success and sets the
                            // not_wh_ flag for this pack. A null result is logged as a download
                            // problem, and so is any exception thrown while unzipping or loading.
                            boolean isWebP = StickerPackLoader.loadPack(getApplicationContext(), packID) != null;
                            if (isWebP) {
                                Analytics.putBoolean("not_wh_" + packID, true);
                            }
                            if (!isWebP) {
                                Analytics.logEvent(packID, "Download Problem");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Analytics.logEvent(packID, "Download Problem");
                        }
                    }

                    @Override
                    public void b(i.e.a error) {
                        // Errors are logged only when error.a is true. Any other error passes
                        // without a trace.
                        if (error.a)
                            Analytics.logEvent("Error", error.c);
                    }
                });
    }
}
