/*
 * Binds the phone confirmation destination to PhoneConfirmationRoute and ignores the ScreenScope
 * and the back stack entry passed in.
 */
package app.phoneconfirm

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.slide.ScreenScope
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationRoute

object PhoneConfirmationComposables {
    val phoneConfirmationLambda: @Composable (ScreenScope, NavBackStackEntry) -> Unit = { _, _ ->
        PhoneConfirmationRoute()
    }
}
