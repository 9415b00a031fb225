package paymentmethod;

import app.slide.ResultKt;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@dt.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$chargeOrOpenPaymentUrl$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentUrlErrorHandler extends dt.SuspendLambda implements kt.Function2 {
    public final PaymentMethodViewModel viewModel;

    @Override // kt.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentUrlErrorHandler) (Object) create((Throwable) obj, (app.coroutines.Continuation) obj2)).invokeSuspend(ws.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
        // This is the same step as the page-opening branch of PaymentUrlHandler, so the pending
        // selection is applied whether the request fails or a page opens.
        this.viewModel.applyPendingSelection();
        return Boolean.FALSE;
    }

    public PaymentUrlErrorHandler(PaymentMethodViewModel paymentMethodViewModel, app.coroutines.Continuation<? super PaymentUrlErrorHandler> continuation) {
        super(2, (app.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final app.coroutines.Continuation<ws.Unit> create(Object obj, app.coroutines.Continuation<?> continuation) {
        return (app.coroutines.Continuation<ws.Unit>) (app.coroutines.Continuation) new PaymentUrlErrorHandler(this.viewModel, (app.coroutines.Continuation) continuation);
    }
}
