/*
 * Defines the navigation command for the add promo code screen, built with options from one shared
 * configurer instance.
 */
package addpromocode

import androidx.navigation.navOptions
import androidx.navigation.NavOptionsBuilder
import app.ui.navigation.NavigationCommand

object AddPromoCodeRoutes {
    /** The route, under the name the wallet's Java steps read it by. */
    @JvmField
    val ADD_PROMO_CODE_ROUTE = NavigationCommand.NavigateTo("addPromoCodeRoute", navOptions(AddPromoCodeRouteConfigurer.INSTANCE))

    /**
     * Same route name and options as ADD_PROMO_CODE_ROUTE, but created as a separate object.
     */
    val addPromoCodeRoute = NavigationCommand.NavigateTo(
        "addPromoCodeRoute",
        navOptions(
            AddPromoCodeRouteConfigurer.INSTANCE
        )
    )

    class AddPromoCodeRouteConfigurer : Function1<NavOptionsBuilder, Unit> {
        companion object {
            val INSTANCE = AddPromoCodeRouteConfigurer()
        }

        override fun invoke(builder: NavOptionsBuilder) {
            // With single top, navigating here while this destination is already on top reuses it
            // instead of stacking a second copy.
            builder.launchSingleTop = true
        }
    }
}
