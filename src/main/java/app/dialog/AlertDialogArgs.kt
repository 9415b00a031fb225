package app.dialog

import java.io.Serializable

/**
 * The display fields of an alert, handed to AlertDialogFragment in its arguments. A null text hides
 * its view (the positive one falls back to the OK label); sizes are in pixels, null for the
 * layout's own.
 */
data class AlertDialogArgs(
    val title: String?,
    val titleSize: Float?,
    val subtitle: String?,
    val subtitleSize: Float?,
    val negativeText: String?,
    val positiveText: String?,
    val emoji: String?,
) : Serializable
