package addpromocode

import c8.n_2
import d6.n0_2
import app.ui.navigation.NavigationCommand

object AddPromoCodeRoutes {
    /**
     * The configurer below runs on the builder when this command is built.
     */
    val addPromoCodeRoute = NavigationCommand.NavigateTo(
        "addPromoCodeRoute",
        n_2.r(
            AddPromoCodeRouteConfigurer.INSTANCE
        )
    )

    class AddPromoCodeRouteConfigurer : Function1<n0_2, Unit> {
        companion object {
            val INSTANCE = AddPromoCodeRouteConfigurer()
        }

        override fun invoke(builder: n0_2) {
            // The only option set; every other builder field keeps its default.
            builder.b = true
        }
    }
}
