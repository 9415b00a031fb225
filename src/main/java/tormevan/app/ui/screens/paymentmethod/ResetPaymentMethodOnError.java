package tormevan.app.ui.screens.paymentmethod;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import results.Results;

import kotlin.Unit;

/**
 * Error handler for the payment method selection flow: it puts the captured selected payment
 * method state back into the view model's state flow. Its result is Boolean.FALSE rather than
 * Unit.
 */
@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onPaymentMethodClick$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetPaymentMethodOnError extends SuspendLambda implements Function2<Object, Object, Object> {
    // The state published on error, exactly as captured, including its loading flag.
    public final PaymentMethodsState.Success.SelectedPaymentMethod $paymentMethodState;
    public final PaymentMethodViewModel viewModel;

    public ResetPaymentMethodOnError(PaymentMethodViewModel paymentMethodViewModel, PaymentMethodsState.Success.SelectedPaymentMethod selectedPaymentMethod, Continuation<? super ResetPaymentMethodOnError> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$paymentMethodState = selectedPaymentMethod;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The Throwable passed as obj is not stored, so the handler acts the same whatever error
        // occurred.
        return (Continuation<Unit>) (Continuation) new ResetPaymentMethodOnError(this.viewModel, this.$paymentMethodState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable, so only errors may be passed.
        return ((ResetPaymentMethodOnError) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        this.viewModel.state.setValue(this.$paymentMethodState);
        // Callers that read the result as a boolean get false.
        return Boolean.FALSE;
    }
}
