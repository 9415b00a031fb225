package dialogs

import app.dialogs.ShowDialogEvent

/**
 * An alert as the vehicle card's decompiled steps build it (ContinueRideLambda2): a title and the message, shown
 * by the view model's showDialog; the other texts stay unset. [defaults] is the mask of the arguments left at
 * their defaults in the compiled call.
 */
class DialogData(
    title: String?,
    message: String?,
    negativeText: String?,
    positiveText: String?,
    emoji: String?,
    onDismiss: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) : ShowDialogEvent(title = title, subtitle = message, negativeText = negativeText, positiveText = positiveText,
    emoji = emoji, onDismissCallback = onDismiss ?: {}) {
    /** A server's error (the map's vehicles answer, GetVehiclesContinuation): its code as the title over its message. */
    constructor(code: String?, message: String?) : this(code, message, null, null, null, null, 0)
}
