/*
 * Chooses an exit transition from the route being entered: going to homeRoute passes 3 to
 * RouteHelper.exitTransition, going to any other route passes 5.
 */
package paymentmethod

import androidx.compose.animation.ExitTransition
import app.bottomsheet.RouteHelper
import app.navigation.NavEntry
import app.slide.TransitionScope

public object HomeRouteExitTransition : (TransitionScope<NavEntry>) -> ExitTransition? {
  override fun invoke(p1: TransitionScope<NavEntry>): ExitTransition? {
    return if (p1.targetState.destination.route == "homeRoute") {
      RouteHelper.exitTransition(p1, 3)
    } else {
      RouteHelper.exitTransition(p1, 5)
    }
  }
}
