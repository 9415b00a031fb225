/*
 * Makes navigation launch single-top, so the top destination isn't duplicated.
 */
package app.wallet.payment

import androidx.navigation.NavOptionsBuilder

object EnableFlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
