/*
 * Arguments for the add-on info screen, carried as JSON through the generated adapter.
 */
package tormevan.app.ui.screens.addoninfo

import com.squareup.moshi.JsonClass
import tormevan.app.data.vehicle.Addon

@JsonClass(generateAdapter = true)
data class AddonInfoArgs(
    val addon: Addon,
    val selected: Boolean,
    val vehicleModelId: Int,
    val enabled: Boolean,
)
