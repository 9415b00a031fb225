package startride

import androidx.navigation.NavOptionsBuilder

object RouteOptions : (NavOptionsBuilder) -> Unit 
{
    override fun invoke(options: NavOptionsBuilder) {
        // Sets launchSingleTop on the options in place, like LoyaltyPopUpInclusive.
        options.launchSingleTop = true
    }
}
