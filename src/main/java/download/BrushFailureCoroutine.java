/*
 * Coroutine body that BrushDownloadCallback launches when the worker returns no brush directory;
 * running it completes the shared completer with a_3. create rebuilds it around the same completer
 * and the given completion, with value unused, and invoke runs create then invokeSuspend with
 * n_2.a, which first passes its input to rd.b_2.P.
 */
package download;

import of.n_2;

import qi.b0;

import zf.p;

@uf.e_2(c = "stickers.network.wrk.DownloadBrushWorker$startWork$1$callback$1$onResponse$1$1$1$2", f = "DownloadBrushWorker.kt", l = {}, m = "invokeSuspend")
public final class BrushFailureCoroutine extends uf.i_2 implements p {
    public final u.b_2.a_2<androidx.work.c_2.a_2> continuation;

    public BrushFailureCoroutine(u.b_2.a_2<androidx.work.c_2.a_2> completer, sf.d_2<? super BrushFailureCoroutine> completion) {
        super(2, (sf.d_2) completion);
        this.continuation = completer;
    }

    public final sf.d_2<n_2> create(Object value, sf.d_2<?> completion) {
        return (sf.d_2<n_2>) (sf.d_2) new BrushFailureCoroutine(this.continuation, (sf.d_2) completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((BrushFailureCoroutine) (Object) create((b0) scope, (sf.d_2) completion)).invokeSuspend(n_2.a);
    }

    public final Object invokeSuspend(Object result) {
        rd.b_2.P(result);
        this.continuation.a(new androidx.work.c_2.a_2.a_3());
        return n_2.a;
    }
}
