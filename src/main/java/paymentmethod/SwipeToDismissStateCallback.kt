/*
 * Dismiss-state change callback: a swipe to DismissedToStart reports the payment method's id to
 * onValueChanged, and it returns true for every value.
 */
package paymentmethod

import androidx.compose.material.DismissValue
import tormevan.app.data.payment.PaymentMethod

public class SwipeToDismissStateCallback(private val onValueChanged: (String) -> Unit, private val
    paymentMethod: PaymentMethod) : (DismissValue) -> Boolean {
  override fun invoke(p1: DismissValue): Boolean {
    if (p1 == DismissValue.DismissedToStart) {
      onValueChanged(paymentMethod.id)
    }
    return true
  }
}
