/*
 * Gives a brush download worker its StickersAppDatabase: invoke reads the worker's application
 * context, passes it to ag.l_2.e under the label applicationContext, then returns the companion's
 * getDatabase result for that context.
 */
package download;

import android.content.Context;

import stickers.network.db.StickersAppDatabase;
import stickers.network.wrk.DownloadBrushWorker;

public final class BrushDatabaseProvider extends ag.m_2 implements zf.a_2 {
    public final DownloadBrushWorker worker;

    public BrushDatabaseProvider(DownloadBrushWorker downloadBrushWorker) {
        super(0);
        this.worker = downloadBrushWorker;
    }

    public final Object invoke() {
        StickersAppDatabase.Companion companion = StickersAppDatabase.companion;
        Context applicationContext = this.worker.getApplicationContext();
        ag.l_2.e(applicationContext, "applicationContext");
        return companion.getDatabase(applicationContext);
    }
}
