/*
 * Click handler that passes its stored payment method to the onSelected callback.
 */
package paymentmethod

import tormevan.app.data.payment.PaymentMethod

public class PaymentMethodClickAction(
  private val onSelected: (PaymentMethod) -> Unit,
  private val paymentMethod: PaymentMethod,
) : () -> Unit {
  override fun invoke() {
    onSelected(paymentMethod)
  }
}
