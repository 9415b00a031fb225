package tormevan.app.ui.screens.paymentmethod

import app.payment2.setPaymentMethodAsSelectedContinuation
import app.usecases.execute
import paymentmethod.onPaymentMethodClickCoroutine
import kotlin.coroutines.Continuation
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Selects [paymentMethodId] through the view model's steps: the row shows as processing while the backend is
 * told (SelectPaymentMethodContinuation), then the view model goes on as after any selection (HandleSelectionResponse);
 * a refusal or an error puts the previous selection back (ResetPaymentMethodOnError).
 */
class SelectPaymentMethodAction(
    private val model: PaymentMethodViewModel,
    private val scope: CoroutineScope,
    private val paymentMethodId: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val previous = model.selectedPaymentMethod.value
        val selection = PaymentMethodsState.Success.SelectedPaymentMethod(paymentMethodId, false)
        model.resources.execute(
            scope,
            onStart = SelectPaymentMethodContinuation(model, selection, null) as suspend () -> Unit,
            request = {
                // A method of the list goes as the screen's tap does; another id straight to the backend.
                (model.uiState.value as? PaymentMethodUiState.Content)?.paymentMethods?.find { it.id == paymentMethodId }
                    ?.let { model.onPaymentMethodClickCoroutine(it) }
                    ?: model.repository.setPaymentMethodAsSelectedContinuation(paymentMethodId, model.args.controlFlow)
            },
            onSuccess = { response ->
                (HandleSelectionResponse(model, selection, previous, null) as suspend (SetPaymentMethodAsSelectedResponse) -> Unit)(response)
                val card = (model.uiState.value as? PaymentMethodUiState.Content)?.paymentMethods
                    ?.find { it.id == paymentMethodId }?.paymentProvider == "STRIPE"
                if (response.status == 1) {
                    if (model.hasAmount && card) model.charge(paymentMethodId) else model.navigateAfterSelection(paymentMethodId)
                }
            },
            onError = ResetPaymentMethodOnError(model, previous, null) as suspend (Throwable) -> Boolean,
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
