/*
 * Ends a save by resetting the button flags first, whether or not the answer holds an error, and
 * then opens an API error dialog titled with the error text if there is one.
 */
package tormevan.app.ui.screens.profile

import app.ui.dialog.ApiErrorDialog
import tormevan.app.data.user.UpdateUserResponse
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

internal suspend fun ProfileViewModel.SaveResponseContinuation(response: UpdateUserResponse) {
    reduce(null) { copy(isSaveButtonEnabled = false, saveButtonLoading = false) }

    if (response.error != null) {
        val dialog = ApiErrorDialog.create(
            ApiErrorDialogArgs(
                title = response.error,
                emoji = "\uD83D\uDC68\u200D\uD83D\uDCBB"
            ),
            null
        )
        // Shown through dialogs(), which returns the view model's dispatcher.
        dialogs().show(dialog)
    }
}
