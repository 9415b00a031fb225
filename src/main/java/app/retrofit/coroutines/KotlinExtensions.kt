/*
 * Throws an exception from a suspend function only after a real suspension, by resuming the
 * caller's continuation from a task on the default dispatcher.
 */
package app.retrofit.coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

/**
 * Suspends, then resumes with [e] from a task dispatched on [Dispatchers.Default].
 */
internal suspend fun suspendAndThrow(
    e: Exception
) = suspendCoroutineUninterceptedOrReturn<kotlin.Unit> { continuation ->
    Dispatchers.Default.dispatch(continuation.context) {
        continuation.intercepted().resumeWithException(e)
    }
    // Returning this marker makes the caller suspend, so the exception always arrives through the
    // dispatched task and not synchronously.
    COROUTINE_SUSPENDED
}
