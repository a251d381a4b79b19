/*
 * Gives a sticker collection download worker its StickersAppDatabase: each invoke reads the
 * worker's application context, passes it to ag.l_2.e with the label applicationContext, and
 * returns whatever the companion's getDatabase yields for that context.
 */
package download;

import android.content.Context;

import stickers.network.db.StickersAppDatabase;
import stickers.network.wrk.DownloadStickersCollectionWorker;

public final class CollectionDatabaseProvider extends ag.m_2 implements zf.a_2 {
    public final DownloadStickersCollectionWorker worker;

    public CollectionDatabaseProvider(DownloadStickersCollectionWorker downloadStickersCollectionWorker) {
        super(0);
        this.worker = downloadStickersCollectionWorker;
    }

    public final Object invoke() {
        StickersAppDatabase.Companion companion = StickersAppDatabase.companion;
        Context applicationContext = this.worker.getApplicationContext();
        ag.l_2.e(applicationContext, "applicationContext");
        return companion.getDatabase(applicationContext);
    }
}
