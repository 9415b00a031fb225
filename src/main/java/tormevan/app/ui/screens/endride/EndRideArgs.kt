/*
 * End-ride screen arguments, decoded from JSON by this class's Moshi adapter.
 */
package tormevan.app.ui.screens.endride

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndRideArgs(
    val controlFlow: String,
    val vehicleId: Int,
    val title: String?,
    val cydeZoTexts: List<List<String>>
)
