/*
 * Wraps a continuation so it reports a replacement coroutine context: getContext returns the given
 * context, resumeWith forwards results unchanged to the delegate, and getCallerFrame exposes the
 * delegate only when it is a uf.d_2, else null.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContextualContinuation<T> implements Continuation<T>, uf.d_2 {
    public final Continuation<T> delegate;
    public final CoroutineContext context;

    public ContextualContinuation(Continuation<? super T> delegate, CoroutineContext context) {
        this.delegate = (Continuation<T>) delegate;
        this.context = context;
    }

    @Override
    public final uf.d_2 getCallerFrame() {
        Continuation<T> delegate = this.delegate;
        return delegate instanceof uf.d_2 ? (uf.d_2) delegate : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
