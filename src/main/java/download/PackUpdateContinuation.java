/*
 * Resumes DownloadPackWorker.updateContent: invokeSuspend stores the value it receives in result,
 * ORs Integer.MIN_VALUE into label, which sets the sign bit and keeps the low 31 bits, and calls
 * updateContent again with the worker and this object as continuation.
 */
package download;

import java.io.IOException;

import stickers.network.data.StickerPack;
import stickers.network.wrk.DownloadPackWorker;

@uf.e_2(c = "stickers.network.wrk.DownloadPackWorker", f = "DownloadPackWorker.kt", l = 210, m = "updateContent")
public final class PackUpdateContinuation extends uf.c_2 {
    public DownloadPackWorker packWorker;
    public StickerPack pack;
    public Object result;
    public int label;
    public final DownloadPackWorker worker;

    public PackUpdateContinuation(DownloadPackWorker downloadPackWorker, sf.d_2<? super PackUpdateContinuation> completion) {
        super((sf.d_2) completion);
        this.worker = downloadPackWorker;
    }

    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DownloadPackWorker.updateContent(this.worker, null, this);
    }
}
