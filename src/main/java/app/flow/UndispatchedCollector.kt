/*
 * Wraps a collector so that each value is emitted downstream inside the given context without
 * dispatching.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

internal class UndispatchedCollector<T>(
    private val downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    /**
     * Computed once, so every emit reuses the same thread-context state.
     */
    private val threadContextState = threadContextElements(context)
    /**
     * Kept in a field so each emit reuses one lambda.
     */
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(
        value: T,
    ) = withContextUndispatched(context, value, threadContextState, emitRef)
}
