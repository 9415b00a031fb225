/*
 * Waits five seconds, then returns true, whatever the receiver throwable is.
 */
package tormevan.core.extensions

import kotlinx.coroutines.delay

suspend fun Throwable.retryTillSucceedsContinuation(): Boolean {
        delay(5000)
        return true
    }
