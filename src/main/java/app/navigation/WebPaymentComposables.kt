/*
 * Holds a navigation destination body that shows the web payment screen, leaving the back stack
 * entry and animation scope unused.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.webpayment.WebPaymentScreen

object WebPaymentComposables {

    val webPaymentContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = @Composable {
        WebPaymentScreen()
    }
}
