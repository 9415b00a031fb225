package tormevan.app.ui.screens.paymentmethod

import app.payment2.setPaymentMethodAsSelectedContinuation
import app.usecases.execute
import paymentmethod.onPaymentMethodClickCoroutine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Selects [paymentMethodId]: the row shows as processing while the backend is told, then the view
 * model goes on as after any selection; a refusal or an error puts the previous selection back.
 */
class SelectPaymentMethodAction(
    private val model: PaymentMethodViewModel,
    private val scope: CoroutineScope,
    private val paymentMethodId: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val previous = model.selectedPaymentMethod.value
        model.selectedPaymentMethod.value = PaymentMethodUiState.Content.SelectedPaymentMethod(paymentMethodId, true)
        model.resources.execute(
            scope,
            request = {
                // A method of the list goes as the screen's tap does; another id straight to the backend.
                (model.uiState.value as? PaymentMethodUiState.Content)?.paymentMethods?.find { it.id == paymentMethodId }
                    ?.let { model.onPaymentMethodClickCoroutine(it) }
                    ?: model.repository.setPaymentMethodAsSelectedContinuation(paymentMethodId, model.args.controlFlow)
            },
            onSuccess = { response ->
                val card = (model.uiState.value as? PaymentMethodUiState.Content)?.paymentMethods
                    ?.find { it.id == paymentMethodId }?.paymentProvider == "STRIPE"
                if (!response.success) model.selectedPaymentMethod.value = previous
                else if (model.hasAmount && card) model.charge(paymentMethodId)
                else model.navigateAfterSelection(paymentMethodId)
            },
            onError = {
                model.selectedPaymentMethod.value = previous
                false
            },
        )
    }
}

/**
 * The selection dialog's choice (an option of an add-method entry, such as a bank) belongs to the
 * add-method flow, which takes it from there; this observer only consumes it.
 */
class SelectionResultHandler(
    private val model: PaymentMethodViewModel,
    continuation: Continuation<*>?,
) : suspend (Any) -> Unit {
    override suspend fun invoke(result: Any) = Unit
}
