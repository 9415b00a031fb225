/*
 * Coroutine lambda that ignores its event argument and ends the wallet's promotional add-card
 * state. When the current action is PromoAddCardInProgress, it replaces the stored user with
 * user.withPaymentCard() and launches PaymentSuccessDelay in the view model scope. After that it
 * sets the action to None inside a nested Compose snapshot and applies it. If the current snapshot
 * isn't mutable, it throws IllegalStateException instead.
 */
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
public final class ResetPaymentStateHandler extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // Only this action triggers the user update and the launch. Any other action goes straight
        // to the reset below.
        if (((WalletViewModel.Action) walletViewModel.actionFlow.getValue()) == WalletViewModel.Action.PromoAddCardInProgress) {
            UserRepositoryImpl userRepositoryImpl = walletViewModel.settings;
            kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = userRepositoryImpl.mutableUser;
            User user = (User) userRepositoryImpl.getUser().getValue();
            // A null user stays null rather than being replaced.
            mutableStateFlow.setValue(user != null ? user.withPaymentCard() : null);
            // Fire-and-forget: this handler does not wait for PaymentSuccessDelay, whose lifetime
            // is tied to the view model scope.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(walletViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PaymentSuccessDelay(walletViewModel, (Continuation<? super PaymentSuccessDelay>) null));
        }
        // Sets the action inside a nested mutable snapshot and applies it.
        androidx.compose.runtime.snapshots.Snapshot currentSnapshot = androidx.compose.runtime.snapshots.SnapshotKt.currentSnapshot();
        androidx.compose.runtime.snapshots.MutableSnapshot mutableSnapshot;
        if (currentSnapshot instanceof androidx.compose.runtime.snapshots.MutableSnapshot) {
            mutableSnapshot = (androidx.compose.runtime.snapshots.MutableSnapshot) currentSnapshot;
        } else {
            mutableSnapshot = null;
        }
        if (mutableSnapshot != null) {
            androidx.compose.runtime.snapshots.MutableSnapshot nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nestedSnapshot != null) {
                try {
                    androidx.compose.runtime.snapshots.Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                    try {
                        walletViewModel.setAction(WalletViewModel.Action.None);
                    } finally {
                        // The previous snapshot is restored even when setAction throws, so the
                        // nested snapshot never stays current on this thread.
                        nestedSnapshot.restoreCurrent(previousSnapshot);
                    }
                    // check() throws if applying the nested snapshot failed, for example on a
                    // conflicting write. The outer finally still disposes the snapshot either way.
                    nestedSnapshot.apply().check();
                } finally {
                    nestedSnapshot.dispose();
                }
                return Unit.INSTANCE;
            }
        }
        // Reached when the current snapshot isn't mutable or no nested snapshot could be taken. By
        // this point the user update and launch above may already have happened.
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
