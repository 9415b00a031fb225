/*
 * Holds the search inputs and the available-cars result that the car list screen decodes from its
 * JSON navigation argument.
 */
package tormevan.app.ui.screens.carlist

import com.squareup.moshi.JsonClass
import tormevan.app.data.rent.AvailableCarsResponse

@JsonClass(generateAdapter = true)
data class CarListArgs(
    val availableCarsResponse: AvailableCarsResponse,
    val startZoneId: Int,
    val endZoneId: Int,
    val startDate: String,
    val endDate: String,
    val selectedAddons: List<Int>,
)
