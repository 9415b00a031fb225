package app.reservation.model

import d6.n0_2

/**
 * Stateless singleton usable wherever a (n0_2) -> Unit callback is expected.
 */
object ReservationFlagSetter : (n0_2) -> Unit {
    override fun invoke(state: n0_2) {
        state.b = true
    }
}
