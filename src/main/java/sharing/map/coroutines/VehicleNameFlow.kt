package sharing.map.coroutines

import tormevan.app.data.vehicle.Vehicle

/**
 * Maps the vehicle list to the distinct vehicle names, ordered by how many vehicles share
 * each name (most first):
 *
 *   vehicles.map { list ->
 *     list.groupBy { it.name }
 *         .values.sortedByDescending { it.size }
 *         .flatten()
 *         .mapNotNull { it.name }
 *         .distinct()
 *   }
 */
class VehicleNameFlow(private val upstream: kotlinx.coroutines.flow.StateFlow<List<Vehicle>>) :
        kotlinx.coroutines.flow.Flow<List<String>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<String>>) {
        // A StateFlow never completes, so this returns only on cancellation.
        upstream.collect(VehicleNameMapper(collector))
    }

    private class VehicleNameMapper(
            private val downstream: kotlinx.coroutines.flow.FlowCollector<List<String>>
    ) : kotlinx.coroutines.flow.FlowCollector<List<Vehicle>> {
        override suspend fun emit(value: List<Vehicle>) {
            // Example: names A, B, B, null, null, null group as null(3), B(2), A(1). mapNotNull
            // drops the nulls and distinct gives [B, A]. Ties keep first-seen order because the
            // sort is stable.
            val result =
                    value.groupBy { it.name }
                            .values
                            .sortedByDescending { it.size }
                            .flatten()
                            .mapNotNull { it.name }
                            .distinct()
            downstream.emit(result)
        }
    }
}
