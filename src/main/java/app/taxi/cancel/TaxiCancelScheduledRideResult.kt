/*
 * Serializable result holding scheduled ride info, which may be null.
 */
package app.taxi.cancel

import java.io.Serializable

data class TaxiCancelScheduledRideResult(
    val scheduledRideInfo: String?
) : Serializable
