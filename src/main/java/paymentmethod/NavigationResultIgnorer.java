/*
 * Suspend lambda that takes an AddPaymentCardResult and ignores it, completing with Unit. Neither
 * invoke nor invokeSuspend reads the result, so this callback has no effect on state.
 */
package paymentmethod;

import kotlin.ResultKt;

import app.paymentcard.AddPaymentCardResult;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultIgnorer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        AddPaymentCardResult addPaymentCardResult = (AddPaymentCardResult) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        new NavigationResultIgnorer(continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Unit is never a failed Result, so this check never throws and the method always returns
        // Unit.
        ResultKt.throwOnFailure(unit);
        return unit;
    }

    public NavigationResultIgnorer(kotlin.coroutines.Continuation<? super NavigationResultIgnorer> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NavigationResultIgnorer((kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }
}
