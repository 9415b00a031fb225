/*
 * Forwards each received value's userFleetId downstream, so every value emitted into it must be an
 * AppPreferencesImpl.
 */
package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.FlowCollector
import app.preferences.AppPreferencesImpl

class MappingCollector<T>(
    val downstream: FlowCollector<Int>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit((value as AppPreferencesImpl).userFleetId)
    }
}
