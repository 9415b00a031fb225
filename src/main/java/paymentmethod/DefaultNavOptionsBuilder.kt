package paymentmethod

import androidx.navigation.NavOptionsBuilder

/**
 * Nav options lambda for the payment method route: navigating to the destination already on top
 * reuses it instead of stacking a duplicate (as the wallet route's options do).
 */
object DefaultNavOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
