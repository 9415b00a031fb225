/*
 * Supplies the composable body for the add promo code navigation destination.
 */
package addpromocode

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.addpromocode.AddPromoCodeScreen

object AddPromoCodeComposables {

    /**
     * The transition scope and the back stack entry are both ignored, so AddPromoCodeScreen gets
     * no route arguments.
     */
    val addPromoCodeScreenLambda: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit =
        { _: AnimatedContentScope, _: NavBackStackEntry ->
            AddPromoCodeScreen()
        }
}
