package tormevan.app.ui.screens.paymentmethod;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import results.Results;

import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse;

import kotlin.Unit;

/**
 * Applies the result of a request that marks a payment method as selected. The view model, a base
 * state and a fallback state are captured at construction, and create copies them into a fresh
 * instance together with the response. A status of 1 publishes the base state with its loading
 * flag cleared. Any other status publishes the fallback state unchanged.
 */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class HandleSelectionResponse extends SuspendLambda implements Function2<Object, Object, Object> {
    // State to show if the server accepts the selection; invokeSuspend republishes it with loading
    // false.
    public final PaymentMethodsState.Success.SelectedPaymentMethod $baseState;
    // State to show if the server reports any status other than 1.
    public final PaymentMethodsState.Success.SelectedPaymentMethod $fallbackState;
    // Filled by create and cast to SetPaymentMethodAsSelectedResponse before use.
    public Object response;
    public final PaymentMethodViewModel viewModel;

    public HandleSelectionResponse(PaymentMethodViewModel paymentMethodViewModel, PaymentMethodsState.Success.SelectedPaymentMethod selectedPaymentMethod, PaymentMethodsState.Success.SelectedPaymentMethod selectedPaymentMethod2, Continuation<? super HandleSelectionResponse> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$baseState = selectedPaymentMethod;
        this.$fallbackState = selectedPaymentMethod2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        HandleSelectionResponse handleSelectionResponse = new HandleSelectionResponse(this.viewModel, this.$baseState, this.$fallbackState, (Continuation) continuation);
        handleSelectionResponse.response = obj;
        return (Continuation<Unit>) (Continuation) handleSelectionResponse;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a SetPaymentMethodAsSelectedResponse, or the cast throws.
        return ((HandleSelectionResponse) (Object) create((SetPaymentMethodAsSelectedResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        SetPaymentMethodAsSelectedResponse setPaymentMethodAsSelectedResponse = (SetPaymentMethodAsSelectedResponse) this.response;
        MutableStateFlow mutableStateFlow = this.viewModel.state;
        PaymentMethodsState.Success.SelectedPaymentMethod selectedPaymentMethod = this.$baseState;
        int i = setPaymentMethodAsSelectedResponse.status;

        // For example, status 1 gives withLoading(base, false), while status 0 or 2 gives the
        // fallback state as it was captured.
        mutableStateFlow.setValue(i == 1 ? PaymentMethodsState.Success.SelectedPaymentMethod.withLoading(selectedPaymentMethod, false) : this.$fallbackState);
        return Unit.INSTANCE;
    }
}
