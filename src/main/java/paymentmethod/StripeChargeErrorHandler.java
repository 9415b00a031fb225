package paymentmethod;

import app.slide.ResultKt;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@dt.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeCharge$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeChargeErrorHandler extends dt.SuspendLambda implements kt.Function2 {
    public final PaymentMethodViewModel viewModel;

    @Override // kt.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each call goes through create, so every invocation runs on a fresh instance.
        return ((StripeChargeErrorHandler) (Object) create((Throwable) obj, (app.coroutines.Continuation) obj2)).invokeSuspend(ws.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
        this.viewModel.applyPendingSelection();
        // Both error handlers return false, so callers get the same result from each.
        return Boolean.FALSE;
    }

    public StripeChargeErrorHandler(PaymentMethodViewModel paymentMethodViewModel, app.coroutines.Continuation<? super StripeChargeErrorHandler> continuation) {
        super(2, (app.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final app.coroutines.Continuation<ws.Unit> create(Object obj, app.coroutines.Continuation<?> continuation) {
        return (app.coroutines.Continuation<ws.Unit>) (app.coroutines.Continuation) new StripeChargeErrorHandler(this.viewModel, (app.coroutines.Continuation) continuation);
    }
}
