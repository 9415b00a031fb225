/*
 * Renders PaymentCardAddedDialog for any back stack entry, ignoring the entry.
 */
package app.common

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable

val paymentCardAddedPreview: (@Composable (NavBackStackEntry) -> Unit) =
    { PaymentCardAddedDialog() }
