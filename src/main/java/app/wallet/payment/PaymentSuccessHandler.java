/*
 * Two-argument coroutine lambda that ignores both arguments and yields true. invoke builds a fresh
 * instance on the given continuation, runs its body with Unit, and then returns Boolean.TRUE
 * itself rather than the body's result. The body only rethrows a failure carried in its input
 * before returning true.
 */
package app.wallet.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$onPaymentSuccess$2", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object th, Object continuation) {
        PaymentSuccessHandler paymentSuccessHandler = new PaymentSuccessHandler((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        paymentSuccessHandler.invokeSuspend(unit);
        // This value is fixed; it doesn't depend on what invokeSuspend returned.
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return Boolean.TRUE;
    }

    public PaymentSuccessHandler(Continuation<? super PaymentSuccessHandler> continuation) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PaymentSuccessHandler paymentSuccessHandler = new PaymentSuccessHandler((Continuation) continuation);
        return (Continuation<Unit>) (Continuation) paymentSuccessHandler;
    }
}
