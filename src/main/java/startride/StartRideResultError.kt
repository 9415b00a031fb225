/*
 * Serializable navigation result whose error defaults to "rental_ended", the value
 * StartRideErrorHandler sends.
 */
package startride

import java.io.Serializable

data class StartRideResultError(val error: String = "rental_ended") : Serializable
