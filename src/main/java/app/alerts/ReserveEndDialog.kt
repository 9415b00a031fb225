package app.alerts

import app.dialogs.ShowDialogEvent

/** The alert that the reservation has run out (ReservationTimerLoop): its title, text and the clock emoji. */
class ReserveEndDialog(title: String, description: String, clockEmoji: String) :
    ShowDialogEvent(title = title, subtitle = description, emoji = clockEmoji)
