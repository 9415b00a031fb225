package telemetry

import android.util.Log

/**
 * Stand-in for the crash-reporting service, which is not rebuilt here: it keeps the last
 * [MAX_BREADCRUMBS] log lines as breadcrumbs and writes reported exceptions, with those
 * breadcrumbs, to the system log instead of sending them.
 */
class Telemetry private constructor() {
    private val breadcrumbs = ArrayDeque<String>()

    @Synchronized
    fun log(message: String) {
        if (breadcrumbs.size == MAX_BREADCRUMBS) breadcrumbs.removeFirst()
        breadcrumbs.addLast(message)
    }

    fun track(message: String) = log(message)

    @Synchronized
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "non-fatal; breadcrumbs: " + breadcrumbs.joinToString(" / "), throwable)
    }

    fun report(throwable: Throwable) = recordException(throwable)

    companion object {
        private const val TAG = "Telemetry"
        const val MAX_BREADCRUMBS = 64
        private val INSTANCE = Telemetry()

        @JvmStatic
        fun getInstance(): Telemetry = INSTANCE

        @JvmStatic
        fun instance(): Telemetry = INSTANCE

        @JvmStatic
        fun get(): Telemetry = INSTANCE
    }
}
