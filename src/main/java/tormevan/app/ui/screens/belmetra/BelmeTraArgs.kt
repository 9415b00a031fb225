/*
 * Screen arguments read from JSON; the subtitle key has a default.
 */
package tormevan.app.ui.screens.belmetra

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BelmeTraArgs(
    val subtitleLocalizationKey: String = "alert_use_current_location"
)
