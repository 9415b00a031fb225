/*
 * Handles the PaymentCardAdded navigation result for the wallet screen. When the pending action is
 * PromoAddCard it navigates to the add-promo-code route. In every case it then resets the action
 * to None inside a nested mutable snapshot that is applied and disposed. If the current snapshot
 * cannot host a nested mutable one, it throws IllegalStateException, after any navigation already
 * made.
 */
package tormevan.app.ui.screens.wallet;

import addpromocode.AddPromoCodeRoutes;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import app.common.SerializableSingleton;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$observeNavigationResult$1$3", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletPromoCardReset extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel model;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result value is cast to SerializableSingleton, yet create discards it; only the
        // model matters here.
        return ((WalletPromoCardReset) (Object) create((SerializableSingleton) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        WalletViewModel walletViewModel = this.model;
        // The action is read before the reset below, so this sees the value set when the card flow
        // began, such as the PromoAddCard that WalletWebPaymentHandler can write.
        if (walletViewModel.getAction() == WalletViewModel.Action.PromoAddCard) {
            walletViewModel.getNavigator().navigate(AddPromoCodeRoutes.ADD_PROMO_CODE_ROUTE);
        }
        // Reset the action inside a nested mutable snapshot
        Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
        MutableSnapshot mutableSnapshot;
        if (currentSnapshot instanceof MutableSnapshot) {
            mutableSnapshot = (MutableSnapshot) currentSnapshot;
        } else {
            mutableSnapshot = null;
        }
        // Both a mutable current snapshot and a non-null nested one are needed; if either is
        // missing, control falls through to the throw.
        if (mutableSnapshot != null) {
            MutableSnapshot nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nestedSnapshot != null) {
                try {
                    // Writes made while the nested snapshot is current stay private to it until
                    // apply.
                    Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                    try {
                        walletViewModel.setAction(WalletViewModel.Action.None);
                    } finally {
                        nestedSnapshot.restoreCurrent(previousSnapshot);
                    }
                    // Commits the reset; check raises if the apply failed, and the finally still
                    // disposes the nested snapshot.
                    nestedSnapshot.apply().check();
                } finally {
                    nestedSnapshot.dispose();
                }
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
    }

    public WalletPromoCardReset(WalletViewModel model, Continuation<? super WalletPromoCardReset> $completion) {
        super(2, (Continuation) $completion);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation) new WalletPromoCardReset(this.model, (Continuation) $completion);
    }
}
