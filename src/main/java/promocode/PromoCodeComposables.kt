package promocode

import androidx.compose.runtime.Composable
import app.slide.g0_2
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.sahrepromocode.SharePromoCodeScreen

object PromoCodeComposables {
    /**
     * Both lambda arguments are ignored; the screen receives no route data.
     */
    val contentLambda: @Composable (g0_2, NavBackStackEntry) -> Unit = { _, _ ->
        SharePromoCodeScreen()
    }
}
