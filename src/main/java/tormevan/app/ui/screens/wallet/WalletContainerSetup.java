/*
 * Sets up the wallet screen each time it runs with a CoroutineScope. If no wallet response exists
 * yet and the args ask to open the add-card screen, it marks the add-card dialog as shown and sets
 * the AddEditCard action in one snapshot commit, then navigates to the add-payment-card route. It
 * then sends an effect, launches a periodic user refresh, and registers one handler per navigation
 * result type on the wallet route's SavedStateHandle, all in the given scope. The scope arrives
 * through create and is stored before invokeSuspend reads it.
 */
package tormevan.app.ui.screens.wallet;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.lifecycle.SavedStateHandle;

import com.onesignal.Logger2;

import value.ValueUpdater;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.navigation2.NavigationResultType;

import app.paymentcard.AddPaymentCardRouteKt;

import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs;

import tormevan.core.extensions.LifecycleExtensionsKt;

import app.wallet.payment.NavigationFlowCollector;
import app.wallet.payment.NavigationResultCollector;
import app.wallet.payment.RefreshUserPeriodicallyAction;
import app.wallet.payment.ReloadOnResultHandler;
import app.wallet.payment.ResetPaymentStateHandler;
import app.wallet.payment.WalletResponseNavigator;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$container$1$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletContainerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Filled by create; invokeSuspend casts it to CoroutineScope, so it must be set before the
    // body runs.
    public Object scope;
    public final WalletViewModel model;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a new instance, so a stored scope is never shared between runs.
        return ((WalletContainerSetup) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        WalletViewModel walletViewModel = this.model;
        // A null walletResponseState means nothing has loaded yet; the add-card opening is
        // considered only in that case.
        if (walletViewModel.walletResponseState.getValue() == null) {
            Logger2.log("wallet");
            WalletArgs args = walletViewModel.args;
            if (args.openAddCard) {
                KProperty<Object>[] delegatedProperties = WalletViewModel.delegatedProperties;
                ValueUpdater addCardDialogShowedState = walletViewModel.addCardDialogShowedState;
                // The dialog flag stops a second navigation to add-card when this setup runs again
                // before a wallet response exists.
                if (!(Boolean) addCardDialogShowedState.get(walletViewModel)) {
                    // Update the state inside a nested mutable snapshot
                    Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
                    MutableSnapshot mutableSnapshot;
                    // Only a MutableSnapshot can host a nested mutable snapshot; a read-only
                    // current snapshot leaves null and ends in the exception below.
                    if (currentSnapshot instanceof MutableSnapshot) {
                        mutableSnapshot = (MutableSnapshot) currentSnapshot;
                    } else {
                        mutableSnapshot = null;
                    }
                    MutableSnapshot nestedSnapshot;
                    if (mutableSnapshot == null || (nestedSnapshot = mutableSnapshot.takeNestedMutableSnapshot(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // makeCurrent returns the snapshot to restore, and the finally puts it
                        // back even if a write throws.
                        Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                        try {
                            walletViewModel.setAction(WalletViewModel.Action.AddEditCard);
                            // Both writes land in the nested snapshot and become visible together
                            // when it is applied.
                            addCardDialogShowedState.update(delegatedProperties[3], Boolean.TRUE);
                        } finally {
                            nestedSnapshot.restoreCurrent(previousSnapshot);
                        }
                        // apply commits the writes to the parent snapshot; check throws if the
                        // result reports failure, and dispose still runs.
                        nestedSnapshot.apply().check();
                    } finally {
                        nestedSnapshot.dispose();
                    }
                    // The wallet route pattern is passed as the return route, together with the
                    // args' addCardParameter.
                    walletViewModel.getNavigator().navigate(AddPaymentCardRouteKt.addPaymentCardRoute(new AddPaymentCardArgs("walletRoute/{argumentPlaceholder}", null, args.addCardParameter)));
                }
            }
        }
        // Everything from here runs on every invocation, whether or not the add-card screen was
        // opened.
        WalletViewModel.sendEffect(walletViewModel, scope);
        // The refresh coroutine is a child of the given scope and ends with it.
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshUserPeriodicallyAction(walletViewModel, null));
        // Results posted to the wallet route's saved state are read from this handle; each call
        // below pairs one result type with the handler that reacts to it.
        SavedStateHandle savedStateHandle = walletViewModel.getNavigator().getSavedStateHandle("walletRoute/{argumentPlaceholder}");
        LifecycleExtensionsKt.observeResult(savedStateHandle, NavigationResultType.WebPaymentCardAddedNavigationResult, scope, new ReloadOnResultHandler(walletViewModel, null));
        LifecycleExtensionsKt.observeResult(savedStateHandle, NavigationResultType.SaveCardCostNavigationResult, scope, new NavigationResultCollector(walletViewModel, null));
        // PaymentCardAddedNavigationResult goes to WalletPromoCardReset, which may open the
        // promo-code route before clearing the action.
        LifecycleExtensionsKt.observeResult(savedStateHandle, NavigationResultType.PaymentCardAddedNavigationResult, scope, new WalletPromoCardReset(walletViewModel, null));
        LifecycleExtensionsKt.observeResult(savedStateHandle, NavigationResultType.AddPaymentCardNavigationResult, scope, new WalletResponseNavigator(walletViewModel, null));
        LifecycleExtensionsKt.observeResult(savedStateHandle, NavigationResultType.PaymentSuccessNavigationResult, scope, new ResetPaymentStateHandler(walletViewModel, null));
        // WebPaymentSuccessNavigationResult goes to WalletResultObserver, which records a fetch
        // timestamp and clears the action.
        LifecycleExtensionsKt.observeResult(savedStateHandle, NavigationResultType.WebPaymentSuccessNavigationResult, scope, new WalletResultObserver(walletViewModel, null));
        LifecycleExtensionsKt.observeResult(savedStateHandle, NavigationResultType.PaymentMethodUpdatedResult, scope, new NavigationFlowCollector(walletViewModel, null));
        return Unit.INSTANCE;
    }

    public WalletContainerSetup(WalletViewModel model, Continuation<? super WalletContainerSetup> $completion) {
        super(2, (Continuation) $completion);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> $completion) {
        WalletContainerSetup containerSetup = new WalletContainerSetup(this.model, (Continuation) $completion);
        // Keeps the caller's scope for invokeSuspend; unlike TutorialContainerSetup, this setup
        // works in that scope rather than the model's.
        containerSetup.scope = scope;
        return (Continuation) containerSetup;
    }
}
