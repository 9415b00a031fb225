package handlers

import app.ui.savecardcost.SaveCardCostResult
import kotlin.coroutines.Continuation
import paymentmethod.ObserveNavigationResultCoroutine
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/** The save-card-cost dialog's answer, handled as ObserveNavigationResultCoroutine does. */
class SaveCardCostResultHandler(
    private val model: PaymentMethodViewModel,
    continuation: Continuation<*>?,
) : suspend (Any) -> Unit {
    override suspend fun invoke(result: Any) {
        ObserveNavigationResultCoroutine(model).invoke(result as SaveCardCostResult)
    }
}

/** The card-added dialog closed: the list is loaded again with the new card. */
class PaymentCardAddedResultHandler(
    private val model: PaymentMethodViewModel,
    continuation: Continuation<*>?,
) : suspend (Any) -> Unit {
    override suspend fun invoke(result: Any) {
        model.loadPaymentMethods()
    }
}

/** The add-card screen's result: it holds no view model, so there is nothing to update. */
class AddPaymentCardResultHandler(
    continuation: Continuation<*>?,
) : suspend (Any) -> Unit {
    override suspend fun invoke(result: Any) = Unit
}

/** The provider's payment page succeeded: the list is loaded again. */
class WebPaymentSuccessResultHandler(
    private val model: PaymentMethodViewModel,
    continuation: Continuation<*>?,
) : suspend (Any) -> Unit {
    override suspend fun invoke(result: Any) {
        model.loadPaymentMethods()
    }
}
