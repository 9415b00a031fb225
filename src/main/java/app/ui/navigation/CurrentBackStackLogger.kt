/*
 * Collects back stack entries and writes each destination route to both the logger and telemetry,
 * under the same Navigator tag as the navigation collector.
 */
package app.ui.navigation

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import telemetry.Telemetry

/** Logs the route of each current back stack entry. */
object CurrentBackStackLogger : FlowCollector<NavBackStackEntry> {

    override suspend fun emit(value: NavBackStackEntry) {
        val message = "currentBackStackEntry=${value.destination.route}"
        Logger.tag(TAG)
        Logger.log(message)
        Telemetry.getInstance().log("$TAG | $message")
    }

    private const val TAG = "Navigator"
}
