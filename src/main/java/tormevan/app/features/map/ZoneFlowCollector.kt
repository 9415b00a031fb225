/*
 * Closes the given drawer, suspending until the close animation ends.
 */
package tormevan.app.features.map

import androidx.compose.material.DrawerState

class ZoneFlowCollector(
    val flow: DrawerState
) {
    suspend fun run () {
        flow.close()
    }
}
