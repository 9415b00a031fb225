package tormevan.core.ui.screens.mandatoryupdate

import com.squareup.moshi.JsonClass

/** The mandatory update dialog's route argument: where the store page of the app is. */
@JsonClass(generateAdapter = true)
data class MandatoryUpdateDialogArgs(
    val storeUrl: String
)
