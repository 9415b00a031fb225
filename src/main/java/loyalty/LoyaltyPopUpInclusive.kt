/*
 * Configures navigation options in place, setting only launchSingleTop to true.
 */
package loyalty

import androidx.navigation.NavOptionsBuilder

object LoyaltyPopUpInclusive : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
