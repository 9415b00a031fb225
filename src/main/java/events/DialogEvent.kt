package events

/** What a dialog reports to the navigator; only its cancellation (dismissed or the cancel button) is posted. */
sealed class DialogEvent {
    object Cancelled : DialogEvent()
}
