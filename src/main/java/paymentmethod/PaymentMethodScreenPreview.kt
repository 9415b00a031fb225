/*
 * Adapts PaymentMethodScreen to a composable taking a ScreenScope and a NavEntry; the screen is
 * called with no arguments, so neither value reaches it.
 */
package paymentmethod

import androidx.compose.runtime.Composable
import app.navigation.NavEntry
import app.slide.ScreenScope
import tormevan.app.ui.screens.paymentmethod.PaymentMethodScreen

public object PaymentMethodScreenPreview : @Composable (ScreenScope, NavEntry) -> Unit {
  @Composable
  override fun invoke(p1: ScreenScope, p2: NavEntry) {
    PaymentMethodScreen()
  }
}
