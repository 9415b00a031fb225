/*
 * Serializable navigation result carrying the started vehicle's id and control flow.
 */
package startride

import java.io.Serializable

data class StartRideResultSuccess(val vehicleId: Int, val controlFlow: String) : Serializable
