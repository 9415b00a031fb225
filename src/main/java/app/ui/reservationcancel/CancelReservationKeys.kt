package app.ui.reservationcancel

import app.navigation2.NavigationResultType

/** The key under which the cancel-reservation dialog leaves its confirmation for the map (homeRoute). */
object CancelReservationKeys {
    val resultKey: String = NavigationResultType.CancelReservationNavigationResult.getKey()
}
