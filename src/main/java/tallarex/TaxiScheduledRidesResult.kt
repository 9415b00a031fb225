/*
 * Result value implementing java.io.Serializable that carries optional scheduled ride info; a null
 * value is permitted.
 */
package tallarex

import java.io.Serializable

data class TaxiScheduledRidesResult(
    val scheduledRideInfo: String?
) : Serializable
