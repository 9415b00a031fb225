/*
 * Each collect subscribes to the source anew and routes every list through VehicleFilterCollector
 * before the caller's collector sees it.
 */
package sharing.map.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle

internal class VehicleFilterFlow(
    private val source: Flow<List<Vehicle>>
) : Flow<List<Vehicle>> {

    override suspend fun collect(collector: FlowCollector<List<Vehicle>>) {
        source.collect(VehicleFilterCollector(collector))
    }
}
