/*
 * Suspend lambda that reloads the view model's payment methods each time a NavigationEvent
 * arrives. invoke makes a new instance per event through create, and invokeSuspend passes the view
 * model's methodsLoader to Fetcher.refresh. The event itself is not inspected, so every event
 * causes a refresh.
 */
package paymentmethod;

import kotlin.ResultKt;

import app.navigation.NavigationEvent;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

import app.data2.Fetcher;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$4", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentMethodEventCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    // View model holding the methodsLoader to refresh; passed on to each instance made by create.
    public final PaymentMethodViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodEventCollector) (Object) create((NavigationEvent) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Fails with the carried exception if resumed with a failure; otherwise it refreshes and
        // returns Unit.
        ResultKt.throwOnFailure(obj);
        Fetcher.refresh(this.viewModel.methodsLoader);
        return kotlin.Unit.INSTANCE;
    }

    public PaymentMethodEventCollector(PaymentMethodViewModel paymentMethodViewModel, kotlin.coroutines.Continuation<? super PaymentMethodEventCollector> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PaymentMethodEventCollector(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }
}
