/*
 * Draws the zones from each emitted list while the fragment is active, and clears them instead
 * while it is paused.
 */
package sharing.map.coroutines

import kotlinx.coroutines.flow.FlowCollector

internal class ZonesCollector(
    private val fragment: SharingMapFragment,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val zones = value as List<Nothing>
        if (fragment.isPaused) {
            fragment.clearZones()
        } else {
            fragment.updateZones(zones)
        }
    }
}
