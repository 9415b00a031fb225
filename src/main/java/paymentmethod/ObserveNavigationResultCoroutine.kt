/*
 * Handles a save-card-cost result only for provider STRIPE: a present id selects that payment
 * method, otherwise the amount goes to the error reporter.
 */
package paymentmethod

import androidx.lifecycle.viewModelScope
import app.ui.savecardcost.SaveCardCostResult
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

public class ObserveNavigationResultCoroutine(private val model: PaymentMethodViewModel) : suspend
    (SaveCardCostResult) -> Unit {
  override suspend fun invoke(p1: SaveCardCostResult) {
    // The match is exact and case-sensitive, so any other provider string is ignored.
    if (p1.paymentProvider != "STRIPE") {
      return
    }
    val paymentMethodId: String? = p1.paymentMethodId
    if (paymentMethodId != null) {
      model.selectPaymentMethod(paymentMethodId)
    }
    else {
      // Reporting runs in its own coroutine on the view model's scope.
      model.viewModelScope.launch {
        model.errorReporter.report(p1.amount)
      }
    }
  }
}
