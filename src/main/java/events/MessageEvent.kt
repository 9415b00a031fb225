package events

import app.dialogs.ShowDialogEvent

/** A plain message for the rider, shown in the app's dialog. */
class MessageEvent(message: String) : ShowDialogEvent(subtitle = message)
