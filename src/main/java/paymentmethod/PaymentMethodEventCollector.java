package paymentmethod;

import app.slide.ResultKt;

import app.navigation.NavigationEvent;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

import app.data2.Fetcher;

@dt.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodEventCollector extends dt.SuspendLambda implements kt.Function2 {
    public final PaymentMethodViewModel viewModel;

    @Override // kt.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodEventCollector) (Object) create((NavigationEvent) obj, (app.coroutines.Continuation) obj2)).invokeSuspend(ws.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The event itself is never inspected, so any event type triggers a refresh.
        Fetcher.refresh(this.viewModel.methodsLoader);
        return ws.Unit.INSTANCE;
    }

    public PaymentMethodEventCollector(PaymentMethodViewModel paymentMethodViewModel, app.coroutines.Continuation<? super PaymentMethodEventCollector> continuation) {
        super(2, (app.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final app.coroutines.Continuation<ws.Unit> create(Object obj, app.coroutines.Continuation<?> continuation) {
        return (app.coroutines.Continuation<ws.Unit>) (app.coroutines.Continuation) new PaymentMethodEventCollector(this.viewModel, (app.coroutines.Continuation) continuation);
    }
}
