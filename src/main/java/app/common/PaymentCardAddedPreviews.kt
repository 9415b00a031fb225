package app.common

import app.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable

/**
 * Shows the card-added dialog; the back stack entry argument is never read.
 */
val paymentCardAddedPreview: (@Composable (NavBackStackEntry) -> Unit) =
    { PaymentCardAddedDialog() }
