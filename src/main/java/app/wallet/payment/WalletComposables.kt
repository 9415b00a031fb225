/*
 * Supplies an animated navigation destination body that ignores its back-stack entry and shows the
 * wallet route.
 */
package app.wallet.payment

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.wallet.WalletRoute

object WalletComposables {
    val content: @Composable androidx.compose.animation.AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WalletRoute()
    }
}
