package sharing.map.coroutines

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle

internal class VehicleFilterCollector(
    private val downstream: FlowCollector<List<Vehicle>>
) : FlowCollector<List<Vehicle>> {

    /**
     * A limited vehicle with a null count counts as zero and is dropped. Empty input emits an
     * empty list.
     */
    override suspend fun emit(value: List<Vehicle>) {
        // A vehicle with an availability limit is only kept while its count is positive
        val filtered = value.filter { vehicle ->
            vehicle.availabilityLimit == null || (vehicle.availableCount ?: 0) > 0
        }

        downstream.emit(filtered)
    }
}
