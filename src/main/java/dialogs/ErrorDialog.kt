package dialogs

import app.dialogs.ShowDialogEvent

/** An alert with the server's message alone, as the sharing map shows a refused unlock or ride end. */
class ErrorDialog(message: String) : ShowDialogEvent(subtitle = message)

/** An alert with a title, a message and an emoji; null sizes and button text take the layout's own. */
class InfoDialog(
    title: String?,
    message: String?,
    titleSize: Float?,
    subtitleSize: Float?,
    positiveText: String?,
    emoji: String?,
) : ShowDialogEvent(title = title, titleSize = titleSize, subtitle = message, subtitleSize = subtitleSize, positiveText = positiveText, emoji = emoji)
