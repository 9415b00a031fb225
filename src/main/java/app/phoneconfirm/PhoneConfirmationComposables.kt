package app.phoneconfirm

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.slide.ScreenScope
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationScreen

object PhoneConfirmationComposables {
    /**
     * The screen scope and back stack entry are both ignored here.
     */
    val phoneConfirmationLambda: @Composable (ScreenScope, NavBackStackEntry) -> Unit = { _, _ ->
        PhoneConfirmationScreen()
    }
}
