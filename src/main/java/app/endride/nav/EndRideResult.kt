/*
 * Carries the vehicle id and control flow as a result; being Serializable lets it be put into a
 * Bundle.
 */
package app.endride.nav

import java.io.Serializable

data class EndRideResult(
    val vehicleId: Int,
    val controlFlow: String
) : Serializable
