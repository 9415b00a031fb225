/*
 * Suspend action that charges through the view model's currencyFormatter, passing the option,
 * payment id and return URL.
 */
package paymentmethod

public class ChargeOrOpenPaymentUrlCoroutine(
  private val model: PaymentMethodViewModel,
  private val paymentId: String,
  private val option: Int,
  private val returnUrl: String,
) : suspend () -> Any? {
  override suspend fun invoke(): Any? {
    return model.currencyFormatter.charge(option, paymentId, returnUrl)
  }
}
