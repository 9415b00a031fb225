/*
 * Optional vehicle and model ids, read from JSON by Moshi's generated adapter.
 */
package tormevan.app.ui.screens.calvario

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalvaRioArgs(val vehicleId: Int? = null, val vehicleModelId: Int? = null)
