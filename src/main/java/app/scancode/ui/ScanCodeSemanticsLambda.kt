/*
 * Supplies the enter transition for a navigation destination by passing the current transition
 * scope to RouteHelper.enterTransition with the fixed arguments 2 and false.
 */
package app.scancode.ui

import transitions.RouteHelper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

object ScanCodeSemanticsLambda : Lambda<Any?>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return RouteHelper.enterTransition(p1, 2, false)
    }
}
