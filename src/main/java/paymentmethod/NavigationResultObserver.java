/*
 * Suspend lambda that, for each received SerializableSingleton, clears the view model's
 * add-payment-method action by setting it to an empty string. invoke builds a fresh instance
 * through create and runs invokeSuspend. invokeSuspend writes through a nested snapshot taken from
 * the current Compose snapshot. The call must run while a mutable snapshot is current; otherwise
 * it throws IllegalStateException.
 */
package paymentmethod;

import kotlin.ResultKt;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

import app.common.SerializableSingleton;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultObserver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // View model whose action state is cleared; copied into every instance made by create.
    public final PaymentMethodViewModel viewModel;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigationResultObserver) (Object) create((SerializableSingleton) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        Snapshot current = SnapshotKt.currentSnapshot();
        MutableSnapshot mutableSnapshot;
        // A read-only current snapshot leaves this null, which leads to the IllegalStateException
        // below.
        if (current instanceof MutableSnapshot) {
            mutableSnapshot = (MutableSnapshot) current;
        } else {
            mutableSnapshot = null;
        }
        // The state change is made in a nested mutable snapshot and applied afterwards
        if (mutableSnapshot != null) {
            MutableSnapshot nested = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            // A null nested snapshot also falls through to the exception rather than writing
            // outside a snapshot.
            if (nested != null) {
                try {
                    // Making the nested snapshot current routes the setter's write into it; the
                    // finally block restores the previous snapshot even if the setter throws.
                    Snapshot previous = nested.makeCurrent();
                    try {
                        PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
                        paymentMethodViewModel.setAddPaymentMethodAction("");
                    } finally {
                        nested.restoreCurrent(previous);
                    }
                    // check() throws if applying the nested changes to the parent fails, so a
                    // conflicting write is not silently dropped.
                    nested.apply().check();
                } finally {
                    // Runs on success and on failure, so the nested snapshot is always released.
                    nested.dispose();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
    }

    public NavigationResultObserver(PaymentMethodViewModel paymentMethodViewModel, kotlin.coroutines.Continuation<? super NavigationResultObserver> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new NavigationResultObserver(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }
}
