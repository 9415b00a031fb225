/*
 * Start and end zone ids of a rental, each nullable; booking requires both.
 */
package rental

data class RentalZones(
    val startZoneId: Int?,
    val endZoneId: Int?
)
