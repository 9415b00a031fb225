package paymentmethod;

import app.slide.ResultKt;

import app.paymentcard.AddPaymentCardResult;

@dt.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultIgnorer extends dt.SuspendLambda implements kt.Function2 {
    @Override // kt.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke returns Unit directly and does not run through create or invokeSuspend.
        AddPaymentCardResult addPaymentCardResult = (AddPaymentCardResult) obj;
        app.coroutines.Continuation continuation = (app.coroutines.Continuation) obj2;
        new NavigationResultIgnorer(continuation);
        ws.Unit unit = ws.Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        return unit;
    }

    public NavigationResultIgnorer(app.coroutines.Continuation<? super NavigationResultIgnorer> continuation) {
        super(2, (app.coroutines.Continuation) continuation);
    }

    @Override
    public final app.coroutines.Continuation<ws.Unit> create(Object obj, app.coroutines.Continuation<?> continuation) {
        return (app.coroutines.Continuation<ws.Unit>) (app.coroutines.Continuation) new NavigationResultIgnorer((app.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only if obj carries a failure. Otherwise this just completes with Unit.
        ResultKt.throwOnFailure(obj);
        return ws.Unit.INSTANCE;
    }
}
