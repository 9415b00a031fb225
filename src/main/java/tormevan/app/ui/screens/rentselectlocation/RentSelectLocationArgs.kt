/*
 * Moshi-serializable arguments: a pickup-location flag and the list of offered zones.
 */
package tormevan.app.ui.screens.rentselectlocation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RentSelectLocationArgs(
  val pickupLocation: Boolean,
  val zones: List<Location>
)
