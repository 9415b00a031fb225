/*
 * Holds a navigation content lambda that ignores both the animation scope and the back stack entry
 * and always shows SharePromoCodeScreen.
 */
package promocode

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.sahrepromocode.SharePromoCodeScreen

object PromoCodeComposables {
    val contentLambda: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
        SharePromoCodeScreen()
    }
}
