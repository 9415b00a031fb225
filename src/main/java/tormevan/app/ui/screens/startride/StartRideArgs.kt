/*
 * Carries the start-ride screen's decoded arguments; addonsIds falls back to an empty list when
 * missing.
 */
package tormevan.app.ui.screens.startride

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartRideArgs(
    val controlFlow: String,
    val vehicleId: Int,
    val title: String?,
    val addonsIds: List<Int> = emptyList(),
)
