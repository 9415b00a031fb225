/*
 * Arguments for an API error dialog, read from JSON by ApiErrorDialogArgsJsonAdapter; any field
 * missing from the JSON takes the default declared here.
 */
package tormevan.core.ui.screens.apierror

import com.squareup.moshi.JsonClass
import tormevan.core.data.MessageIcon

@JsonClass(generateAdapter = true)
data class ApiErrorDialogArgs(
    val message: String? = null,
    val icon: MessageIcon? = null,
    val title: String? = null,
    val buttonText: String? = null,
    val buttonLocalizationKey: String = "alert.ok",
    val emoji: String? = null,
    val emojiFontSize: Int = 40,
    val resultCode: String? = null,
    val dismissible: Boolean = false
)
