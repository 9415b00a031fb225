/*
 * Screen-scoped composable that ignores its back stack entry and renders SubscriptionScreen.
 */
package app.subscriptions

import androidx.navigation.NavBackStackEntry
import app.slide.ScreenScope
import androidx.compose.runtime.Composable
import unnamed.SubscriptionScreen

val subscriptionsPreview: (@Composable ScreenScope.(NavBackStackEntry) -> Unit) =
    { SubscriptionScreen() }
