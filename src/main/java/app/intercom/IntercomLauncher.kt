package app.intercom

import android.os.Handler
import android.os.Looper

/**
 * Runs Intercom actions on the main thread, where the Intercom client must be called.
 */
object IntercomLauncher {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun dispatch(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
