/*
 * Chooses an enter transition from the route being left: coming from homeRoute passes 2 to
 * RouteHelper.enterTransition, coming from any other route passes 4, both with false.
 */
package paymentmethod

import androidx.compose.animation.EnterTransition
import app.bottomsheet.RouteHelper
import app.navigation.NavEntry
import app.slide.TransitionScope

public object HomeRouteEnterTransition : (TransitionScope<NavEntry>) -> EnterTransition? {
  override fun invoke(p1: TransitionScope<NavEntry>): EnterTransition? {
    return if (p1.initialState.destination.route == "homeRoute") {
      RouteHelper.enterTransition(p1, 2, false)
    } else {
      RouteHelper.enterTransition(p1, 4, false)
    }
  }
}
