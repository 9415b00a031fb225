/*
 * Navigation arguments for the support screen, read through Moshi's generated JSON adapter.
 */
package tormevan.app.ui.screens.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportArgs(
    val controlFlow: String,
    val vehicleName: String? = null,
)
