/*
 * Checks each pack id from Analytics.getPackIds once per start. An id already flagged not_wh_<id>
 * is skipped. An id that PackChecker.isWhitelisted rejects gets that flag, so it is not checked on
 * later starts. An accepted id gets the flag when its folder stickerpacks/<id> exists under
 * getFilesDir(); otherwise it is queued through DownloadPacksWorker. All of this runs in
 * onStartCommand before the IntentService delegation.
 */
package stickers.network;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import f.b0.t;

import i.e.g_2;

import java.io.File;
import java.util.List;

import stickers.app.Analytics;
import stickers.app.PackChecker;

import stickers.network.wrk.DownloadPacksWorker;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AppDownloadPacksService extends IntentService {


    public AppDownloadPacksService() {
        super("AppStartupService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            final List<String> packs = Analytics.getPackIds();
            // The builder values are set and handed to t.b1 with the application context before
            // the loop can queue any download.
            g_2.b builder = new g_2.b();
            builder.a = 30000;
            builder.e = false;
            builder.b = 30000;
            g_2 configuration = builder.a();
            t.b1(getApplicationContext(), configuration);

            for (String pack : packs) {

                // The flag key is built per pack, so pack "abc" reads "not_wh_abc"; once stored
                // true, that pack is never examined again.
                if (Analytics.getBoolean("not_wh_" + pack, false)) {
                    continue;
                }
                boolean av = PackChecker.isWhitelisted(getApplicationContext(), pack);
                if (av) {
                    Analytics.logFlag(pack, av);
                    boolean exists = false;
                    // If the existence check throws, exists stays false and the pack falls through
                    // to the download branch.
                    try {
                        exists = new File(getFilesDir(), "stickerpacks/" + pack).exists();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (exists) {
                        Analytics.setBoolean("not_wh_" + pack, true);
                        Analytics.logValue(pack, "Downloaded");

                    } else {
                        // No flag is stored on this path, so the pack is rechecked on every start
                        // until its folder exists.
                        FirebaseCrashlytics.getInstance().log("download old pack: " + pack);
                        DownloadPacksWorker.enqueueDownload(pack);
                    }
                } else {
                    Analytics.setBoolean("not_wh_" + pack, true);
                }


            }
        } catch (Exception e) {
            // An exception anywhere above, including in getPackIds, ends the loop for the
            // remaining packs, but the superclass result is still returned.
            e.printStackTrace();
        }


        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            intent.getAction();


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy(); // Always call the superclass
    }
}
