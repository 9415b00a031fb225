package app.dialogs

import androidx.appcompat.app.AlertDialog
import app.ui.binding.ItemBinding

/**
 * An alert a view model asks its screen to show (see observeShowDialog): the display fields go to
 * AlertDialogArgs, the callbacks to the AlertDialogFragment. A null text hides its view; sizes are in
 * pixels, null for the layout's own.
 */
open class ShowDialogEvent(
    val title: String? = null,
    val titleSize: Float? = null,
    val subtitle: String? = null,
    val subtitleSize: Float? = null,
    val negativeText: String? = null,
    val positiveText: String? = null,
    val emoji: String? = null,
    val onDismissCallback: () -> Unit = {},
    val onPositiveClick: (AlertDialog, ItemBinding) -> Unit = { dialog, _ -> dialog.dismiss() },
    val onNegativeClick: (AlertDialog, ItemBinding) -> Unit = { dialog, _ -> dialog.dismiss() },
)
