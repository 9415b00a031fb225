package app.dialogs

import app.localization.Localization
import errors.ApiErrorException

/** The server could not be reached: the positive button closes the alert and runs retryAction. */
class NoNetworkEvent(retryAction: () -> Unit, localization: Localization) : ShowDialogEvent(
    title = localization["no.internet.title"],
    subtitle = localization["no.internet.description"],
    positiveText = localization["alert.ok"],
    emoji = "\uD83D\uDCE1",
    onPositiveClick = { dialog, _ ->
        dialog.dismiss()
        retryAction()
    },
)

/** A refused request: shows the title, message, button text and emoji the server sent. */
class ApiErrorEvent(error: ApiErrorException) : ShowDialogEvent(
    title = error.errorResponse.messageTitle,
    subtitle = error.errorResponse.message,
    positiveText = error.errorResponse.messageButton,
    emoji = error.errorResponse.messageEmoji,
)

/** Any other failure: a bare alert, its positive button falling back to the OK label. */
class UnknownErrorEvent : ShowDialogEvent(emoji = "\u26A0\uFE0F")
