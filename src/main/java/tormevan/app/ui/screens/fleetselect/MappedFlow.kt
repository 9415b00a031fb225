/*
 * Adapts a preferences flow into a flow of their userFleetId values, collecting upstream only when
 * itself collected.
 */
package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.preferences.AppPreferencesImpl

class MappedFlow(
    val upstream: Flow<AppPreferencesImpl>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MappingCollector(collector))
    }
}
