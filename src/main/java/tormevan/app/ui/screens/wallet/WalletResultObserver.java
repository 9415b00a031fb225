/*
 * Reacts to a WebPaymentSuccess navigation result for the wallet screen. It records a timestamp on
 * the model's walletFetcher, then resets the action to None in a nested mutable snapshot. The
 * timestamp call comes first, so it takes effect even when the snapshot step throws
 * IllegalStateException for a read-only current snapshot.
 */
package tormevan.app.ui.screens.wallet;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import app.data2.Fetcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$observeNavigationResult$1$6", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletResultObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel model;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result value reaches create untyped and is dropped there; the handler depends only
        // on the model.
        return ((WalletResultObserver) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        WalletViewModel walletViewModel = this.model;
        Fetcher.recordTimestamp(walletViewModel.walletFetcher);
        // Reset the action inside a nested mutable snapshot
        Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
        MutableSnapshot mutableSnapshot;
        if (currentSnapshot instanceof MutableSnapshot) {
            mutableSnapshot = (MutableSnapshot) currentSnapshot;
        } else {
            mutableSnapshot = null;
        }
        if (mutableSnapshot != null) {
            // A null nested snapshot also leads to the throw below, the same as a read-only
            // current snapshot.
            MutableSnapshot nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nestedSnapshot != null) {
                try {
                    // The reset stays private to the nested snapshot until apply; the inner
                    // finally restores the previous snapshot first.
                    Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                    try {
                        walletViewModel.setAction(WalletViewModel.Action.None);
                    } finally {
                        nestedSnapshot.restoreCurrent(previousSnapshot);
                    }
                    // check throws when apply reports a failure; the outer finally disposes the
                    // nested snapshot either way.
                    nestedSnapshot.apply().check();
                } finally {
                    nestedSnapshot.dispose();
                }
                // Returns only after the reset has been committed.
                return Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
    }

    public WalletResultObserver(WalletViewModel model, Continuation<? super WalletResultObserver> $completion) {
        super(2, (Continuation) $completion);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation) new WalletResultObserver(this.model, (Continuation) $completion);
    }
}
