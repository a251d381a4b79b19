/*
 * Coroutine body that completes a stored completer with a c_3 result wrapping outputData. create
 * copies completer and outputData into a fresh instance with the new completion, ignoring value,
 * and invoke chains create and invokeSuspend with n_2.a. invokeSuspend first hands its input to
 * rd.b_2.P, then calls a once on the completer, passing the data object along as it was received.
 */
package download;

import of.n_2;

import qi.b0;

import zf.p;

@uf.e_2(c = "stickers.network.wrk.DownloadStickersCollectionWorker$startWork$1$callback$1$onResponse$1$1$1$1", f = "DownloadStickersCollectionWorker.kt", l = {}, m = "invokeSuspend")
public final class CollectionSuccessCoroutine extends uf.i_2 implements p {
    public final u.b_2.a_2<androidx.work.c_2.a_2> continuation;
    public final androidx.work.b_2 outputData;

    public CollectionSuccessCoroutine(u.b_2.a_2<androidx.work.c_2.a_2> completer, androidx.work.b_2 data, sf.d_2<? super CollectionSuccessCoroutine> completion) {
        super(2, (sf.d_2) completion);
        this.continuation = completer;
        this.outputData = data;
    }

    public final sf.d_2<n_2> create(Object value, sf.d_2<?> completion) {
        return (sf.d_2<n_2>) (sf.d_2) new CollectionSuccessCoroutine(this.continuation, this.outputData, (sf.d_2) completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((CollectionSuccessCoroutine) (Object) create((b0) scope, (sf.d_2) completion)).invokeSuspend(n_2.a);
    }

    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        this.continuation.a(new androidx.work.c_2.a_2.c_3(this.outputData));
        return n_2.a;
    }
}
