/*
 * Supplies the exit transition for a navigation destination by passing the current transition
 * scope to RouteHelper.exitTransition with the fixed argument 3.
 */
package app.scancode.ui

import transitions.RouteHelper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

object ScanCodeLayoutLambda : Lambda<Any?>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return RouteHelper.exitTransition(p1, 3)
    }
}
