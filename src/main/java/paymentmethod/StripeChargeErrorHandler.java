/*
 * Suspend lambda used as the error callback of the Stripe charge flow. For any Throwable it calls
 * the view model's applyPendingSelection and returns false, without looking at the error. invoke
 * creates a fresh instance per error through create, which copies the view model reference.
 */
package paymentmethod;

import kotlin.ResultKt;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeCharge$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeChargeErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // View model on which applyPendingSelection is called; set once in the constructor.
    public final PaymentMethodViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StripeChargeErrorHandler) (Object) create((Throwable) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only a failed resume value stops execution here; the incoming Throwable argument is
        // never rethrown.
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
        this.viewModel.applyPendingSelection();
        // Returns Boolean false rather than Unit to the code that invoked the handler.
        return Boolean.FALSE;
    }

    public StripeChargeErrorHandler(PaymentMethodViewModel paymentMethodViewModel, kotlin.coroutines.Continuation<? super StripeChargeErrorHandler> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StripeChargeErrorHandler(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }
}
