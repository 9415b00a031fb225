/*
 * Holds the loyalty navigation screen lambda, which ignores its animation scope and back-stack
 * entry and renders loyaltyRoute().
 */
package loyalty

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import unnamed.loyaltyRoute

object LoyaltyComposables 
{
    val loyaltyScreen: @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = { _, _ ->
        loyaltyRoute()
    }
}
