/*
 * Enter transition applied only when arriving from the web payment route pattern, passing 5 and
 * false to RouteHelper; any other origin returns null.
 */
package paymentmethod

import androidx.compose.animation.EnterTransition
import app.bottomsheet.RouteHelper
import app.navigation.NavEntry
import app.slide.TransitionScope

public object WebPaymentEnterTransition : (TransitionScope<NavEntry>) -> EnterTransition? {
  override fun invoke(p1: TransitionScope<NavEntry>): EnterTransition? {
    return if (p1.initialState.destination.route == "webPaymentRoute/{argumentPlaceholder}") {
      RouteHelper.enterTransition(p1, 5, false)
    } else {
      null
    }
  }
}
