package app.wallet.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.data.user.User;
import tormevan.app.ui.screens.wallet.WalletViewModel;

import user.UserRepositoryImpl;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$observeNavigationResult$1$5", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResetPaymentStateHandler extends SuspendLambda implements Function2 {
    public final WalletViewModel this$0;

    @Override
    public final Object invoke(Object paymentSuccessEvent, Object continuation) {
        ResetPaymentStateHandler resetPaymentStateHandler = new ResetPaymentStateHandler(this.this$0, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetPaymentStateHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        WalletViewModel walletViewModel = this.this$0;
        // The action is read before the reset below. Moving the reset earlier would make this
        // branch unreachable.
        if (WalletViewModel.WhenMappings.$EnumSwitchMapping$0[((WalletViewModel.Action) walletViewModel.actionFlow.getValue()).ordinal()] == 2) {
            UserRepositoryImpl userRepositoryImpl = walletViewModel.settings;
            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = userRepositoryImpl.mutableUser;
            User user = (User) userRepositoryImpl.user.getValue();
            // If no user is cached, the flow is left at null rather than given a new user.
            mutableStateFlow.setValue(user != null ? User.copy$default(user, null, null, null, true, false, null, 0L, false, 33488895) : null);
            kotlinx.coroutines.BuildersKt.launch(c8.n_2.q(walletViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PaymentSuccessDelay(walletViewModel, (Continuation<? super PaymentSuccessDelay>) null));
        }
        // Sets the action inside a nested mutable snapshot and applies it.
        i2.h_2 currentSnapshot = i2.n_2.h();
        i2.b_2 mutableSnapshot;
        // Only a mutable snapshot can host a nested one. Any other current snapshot ends in the
        // exception below.
        if (currentSnapshot instanceof i2.b_2) {
            mutableSnapshot = (i2.b_2) currentSnapshot;
        } else {
            mutableSnapshot = null;
        }
        if (mutableSnapshot != null) {
            i2.b_2 nestedSnapshot = mutableSnapshot.z(null, null);
            if (nestedSnapshot != null) {
                try {
                    i2.h_2 previousSnapshot = nestedSnapshot.i();
                    try {
                        walletViewModel.setAction(WalletViewModel.Action.None);
                    } finally {
                        // The previous snapshot is restored even if setAction throws.
                        i2.h_2.o(previousSnapshot);
                    }
                    // Applying publishes the action change. The finally below runs whether or not
                    // the apply succeeds.
                    nestedSnapshot.t().a();
                } finally {
                    nestedSnapshot.c();
                }
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot".toString());
    }

    public ResetPaymentStateHandler(WalletViewModel walletViewModel, Continuation<? super ResetPaymentStateHandler> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = walletViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResetPaymentStateHandler(this.this$0, (Continuation) continuation);
    }
}
