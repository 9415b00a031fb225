package tormevan.app.ui.screens.paymentmethod;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function1;

import results.Results;

import kotlin.Unit;

/**
 * Publishes the captured selected payment method state with its loading flag set to true. Being a
 * one-argument function, it receives only its continuation. HandleSelectionResponse later writes
 * the same state flow and clears the flag when the selection succeeds.
 */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectPaymentMethodContinuation extends SuspendLambda implements Function1<Object, Object> {
    // The state to mark as loading; it is not changed, since withLoading is given it as an
    // argument.
    public final PaymentMethodsState.Success.SelectedPaymentMethod $paymentMethodState;
    public final PaymentMethodViewModel viewModel;

    public SelectPaymentMethodContinuation(PaymentMethodViewModel paymentMethodViewModel, PaymentMethodsState.Success.SelectedPaymentMethod selectedPaymentMethod, Continuation<? super SelectPaymentMethodContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$paymentMethodState = selectedPaymentMethod;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // No argument besides the continuation exists, so nothing is copied except the captured
        // fields.
        return (Continuation<Unit>) (Continuation) new SelectPaymentMethodContinuation(this.viewModel, this.$paymentMethodState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((SelectPaymentMethodContinuation) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.viewModel.state;

        PaymentMethodsState.Success.SelectedPaymentMethod selectedPaymentMethod = this.$paymentMethodState;
        // Writes the whole state at once, so collectors never see the old state with loading
        // already on.
        mutableStateFlow.setValue(PaymentMethodsState.Success.SelectedPaymentMethod.withLoading(selectedPaymentMethod, true));
        return Unit.INSTANCE;
    }
}
