package coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

// Suspends, then resumes with the given exception from a task dispatched on Dispatchers.Default
suspend fun suspendAndThrow(exception: Exception) {
    suspendCoroutine<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.resumeWithException(exception)
        })
    }
}
