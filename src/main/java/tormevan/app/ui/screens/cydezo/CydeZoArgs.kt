package tormevan.app.ui.screens.cydezo

import com.squareup.moshi.JsonClass
/**
 * cydeZoTexts has one entry per photo step; its size is the step count.
 */
@JsonClass(generateAdapter = true)
data class CydeZoArgs(
    val controlFlow: String,
    val vehicleId: Int,
    val cydeZoTexts: List<List<String>>,
)
