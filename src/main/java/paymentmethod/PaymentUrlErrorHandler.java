/*
 * Suspend lambda used as the error callback when charging or opening a payment URL. It receives a
 * Throwable, does not inspect it, and calls the view model's applyPendingSelection. It then
 * returns false to its caller. invoke makes a new instance through create for each error before
 * running invokeSuspend.
 */
package paymentmethod;

import kotlin.ResultKt;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$chargeOrOpenPaymentUrl$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentUrlErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // View model whose pending selection is applied on error; copied into each new instance.
    public final PaymentMethodViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentUrlErrorHandler) (Object) create((Throwable) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value rethrows here, before any selection is applied.
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
        this.viewModel.applyPendingSelection();
        // Boolean false rather than Unit is the value handed back to the code that called this
        // handler.
        return Boolean.FALSE;
    }

    public PaymentUrlErrorHandler(PaymentMethodViewModel paymentMethodViewModel, kotlin.coroutines.Continuation<? super PaymentUrlErrorHandler> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PaymentUrlErrorHandler(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }
}
