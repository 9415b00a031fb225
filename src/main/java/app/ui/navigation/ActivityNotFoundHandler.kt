package app.ui.navigation

import android.content.Context
import logging.Logger
import telemetry.Telemetry

/**
 * Passes the exception to Logger.error and Telemetry.recordException; never rethrows.
 */
object ActivityNotFoundHandler : (Exception, Context) -> Unit {
    override fun invoke(exception: Exception, context: Context) {
        Logger.error(exception)
        Telemetry.getInstance().recordException(exception)
    }
}
