/*
 * Starts the block with a null response in the given scope and reports false.
 */
package sharing.map.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tormevan.app.data.vehicle.ReservedVehicleResponse

// Coroutine handling reserved vehicle errors
suspend fun ReservedVehicleErrorHandler(scope: CoroutineScope, block: suspend (ReservedVehicleResponse?) -> Unit): Boolean {
    scope.launch { block(null) }
    // Returned at once, without waiting for the launched block.
    return false
}
