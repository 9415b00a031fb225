package app.reservation.model

import androidx.navigation.NavOptionsBuilder

/**
 * Stateless singleton usable wherever a (NavOptionsBuilder) -> Unit callback is expected.
 */
object ReservationFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(state: NavOptionsBuilder) {
        state.launchSingleTop = true
    }
}
