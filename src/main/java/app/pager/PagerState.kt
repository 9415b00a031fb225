package app.pager

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

public class AwaitLazyListStateSet {

    private var awaitingContinuation: Continuation<Unit>? = null

    private var settled: Boolean = false

    public suspend fun waitFinalLazyListSetting() {
        // Returns immediately once settled, without storing or resuming any continuation.
        if (settled) return

        // The previous waiter is released only once this call is resumed.
        val previousContinuation = awaitingContinuation
        // This caller becomes the one to resume next, replacing the earlier stored waiter.
        suspendCoroutine<Unit> { awaitingContinuation = it }
        previousContinuation?.resume(Unit)
    }

    /** Marks the state settled and releases the waiting caller. */
    public fun onStateLoaded() {
        if (!settled) {
            settled = true
            awaitingContinuation?.resume(Unit)
            awaitingContinuation = null
        }
    }
}
