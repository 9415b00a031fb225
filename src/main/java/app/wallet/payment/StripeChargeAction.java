/*
 * Two-argument coroutine lambda that ignores its arguments, asks the wallet view model to reset
 * its action, and yields false. invoke builds a fresh instance bound to the same view model, runs
 * the body with Unit, and returns Boolean.FALSE itself. create performs the same binding without
 * running anything.
 */
package app.wallet.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.wallet.WalletViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$stripeCharge$4", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeChargeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel this$0;

    @Override
    public final Object invoke(Object th, Object continuation) {
        StripeChargeAction stripeChargeAction = new StripeChargeAction(this.this$0, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stripeChargeAction.invokeSuspend(unit);
        // The false result is fixed, independent of the body and of the view model's state.
        return Boolean.FALSE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        WalletViewModel walletViewModel = this.this$0;
        // Runs on every invocation; what gets reset is decided by WalletViewModel.resetAction.
        walletViewModel.resetAction();
        return Boolean.FALSE;
    }

    public StripeChargeAction(WalletViewModel walletViewModel, Continuation<? super StripeChargeAction> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = walletViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StripeChargeAction(this.this$0, (Continuation) continuation);
    }
}
