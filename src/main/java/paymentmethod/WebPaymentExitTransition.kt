/*
 * Exit transition applied only when leaving toward the web payment route pattern, passing 4 to
 * RouteHelper; any other target returns null.
 */
package paymentmethod

import androidx.compose.animation.ExitTransition
import app.bottomsheet.RouteHelper
import app.navigation.NavEntry
import app.slide.TransitionScope

public object WebPaymentExitTransition : (TransitionScope<NavEntry>) -> ExitTransition? {
  override fun invoke(p1: TransitionScope<NavEntry>): ExitTransition? {
    return if (p1.targetState.destination.route == "webPaymentRoute/{argumentPlaceholder}") {
      RouteHelper.exitTransition(p1, 4)
    } else {
      null
    }
  }
}
