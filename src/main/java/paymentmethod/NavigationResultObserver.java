package paymentmethod;

import app.slide.ResultKt;

import i2.MutableSnapshot;
import i2.Snapshot;
import i2.SnapshotKt;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

import app.common.SerializableSingleton;

@dt.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$observeNavigationResult$1$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultObserver extends dt.SuspendLambda implements kt.Function2 {
    public final PaymentMethodViewModel viewModel;

    @Override // kt.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigationResultObserver) (Object) create((SerializableSingleton) obj, (app.coroutines.Continuation) obj2)).invokeSuspend(ws.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        Snapshot current = SnapshotKt.currentSnapshot();
        MutableSnapshot mutableSnapshot;
        // Only a mutable snapshot can nest a mutable one. A read-only current snapshot falls
        // through to the IllegalStateException.
        if (current instanceof MutableSnapshot) {
            mutableSnapshot = (MutableSnapshot) current;
        } else {
            mutableSnapshot = null;
        }
        // The state change is made in a nested mutable snapshot and applied afterwards
        if (mutableSnapshot != null) {
            MutableSnapshot nested = mutableSnapshot.takeNestedMutableSnapshot(null, null);
            if (nested != null) {
                try {
                    // makeCurrent returns the snapshot to restore. The finally restores it even if
                    // the setter throws.
                    Snapshot previous = nested.makeCurrent();
                    try {
                        PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
                        paymentMethodViewModel.setAddPaymentMethodAction("");
                    } finally {
                        Snapshot.restoreCurrent(previous);
                    }
                    // apply() commits the write to the parent. check() throws if the apply did not
                    // succeed, so a conflicting write is not dropped silently.
                    nested.apply().check();
                } finally {
                    // The outer finally disposes the nested snapshot whether apply succeeded or
                    // threw.
                    nested.dispose();
                }
                return ws.Unit.INSTANCE;
            }
        }
        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
    }

    public NavigationResultObserver(PaymentMethodViewModel paymentMethodViewModel, app.coroutines.Continuation<? super NavigationResultObserver> continuation) {
        super(2, (app.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
    }

    @Override
    public final app.coroutines.Continuation<ws.Unit> create(Object obj, app.coroutines.Continuation<?> continuation) {
        return (app.coroutines.Continuation<ws.Unit>) (app.coroutines.Continuation) new NavigationResultObserver(this.viewModel, (app.coroutines.Continuation) continuation);
    }
}
