/*
 * Handles the response to a web payment request for the wallet screen. A non-empty response
 * message goes to WalletViewModel.handlePaymentResult and nothing else happens. Otherwise the
 * payment page URL is opened through the model's navigation controller with the stored returnUrl.
 * The current action is then remapped by ordinal and written back inside a nested mutable
 * snapshot. The response arrives through create, which stores it in the response field for
 * invokeSuspend.
 */
package tormevan.app.ui.screens.wallet;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import paymentflow.AddPaymentCardNavigationController;

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$requestWebPayment$2", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class WalletWebPaymentHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create; invokeSuspend casts it to PaymentRequestResponse, so the value must be of
    // that type.
    public Object response;
    public final WalletViewModel model;
    // Passed to openPaymentPage; fixed at construction and copied into every instance create
    // makes.
    public final String returnUrl;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WalletWebPaymentHandler) (Object) create((PaymentRequestResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) this.response;
        String message = paymentRequestResponse.message;
        // Null and zero-length messages both count as empty and take the payment-page branch; a
        // message of only spaces counts as non-empty.
        boolean messageEmpty = true;
        if (message != null && message.length() != 0) {
            messageEmpty = false;
        }
        final WalletViewModel walletViewModel = this.model;
        if (!messageEmpty) {
            WalletViewModel.handlePaymentResult(paymentRequestResponse.message, walletViewModel);
        } else {
            AddPaymentCardNavigationController addPaymentCardNavigationController = walletViewModel.navigationController;
            // When args.returnToWallet is false, null goes to openPaymentPage as the return route.
            String returnRoute = walletViewModel.args.returnToWallet ? "walletRoute/{argumentPlaceholder}" : null;
            String returnUrl = this.returnUrl;
            boolean externalBrowserFlow = paymentRequestResponse.externalBrowserFlow;
            // The page is opened before the snapshot step, so it stays opened even if that step
            // throws.
            addPaymentCardNavigationController.openPaymentPage(paymentRequestResponse.paymentPageUrl, returnUrl, returnRoute, externalBrowserFlow);
            // Update the action inside a nested mutable snapshot
            Snapshot currentSnapshot = SnapshotKt.currentSnapshot();
            MutableSnapshot mutableSnapshot;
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
                Snapshot previousSnapshot = nestedSnapshot.makeCurrent();
                try {
                    // Starts from TopUp; ordinals 9 and 10 keep it, while each other listed
                    // ordinal overwrites it.
                    WalletViewModel.Action action = WalletViewModel.Action.TopUp;
                    // Mapping by ordinal: 0 gives None, 1 and 2 give Debt, 3 and 4 AddEditCard, 5
                    // and 6 PromoAddCard, 7 and 8 AutoTopUp, 11 PayRequiredAmount. For example
                    // ordinal 6 becomes PromoAddCard, and any ordinal above 11 throws
                    // NoWhenBranchMatchedException.
                    switch (walletViewModel.getAction().ordinal()) {
                        case 0:
                            action = WalletViewModel.Action.None;
                            break;
                        case 1:
                        case 2:
                            action = WalletViewModel.Action.Debt;
                            break;
                        case 3:
                        case 4:
                            action = WalletViewModel.Action.AddEditCard;
                            break;
                        case 5:
                        case 6:
                            action = WalletViewModel.Action.PromoAddCard;
                            break;
                        case 7:
                        case 8:
                            action = WalletViewModel.Action.AutoTopUp;
                            break;
                        case 9:
                        case 10:
                            break;
                        case 11:
                            action = WalletViewModel.Action.PayRequiredAmount;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // Written while the nested snapshot is current, so the new action stays
                    // private until apply below.
                    walletViewModel.setAction(action);
                } finally {
                    nestedSnapshot.restoreCurrent(previousSnapshot);
                }
                // check throws if apply fails; dispose runs afterwards regardless.
                nestedSnapshot.apply().check();
            } finally {
                nestedSnapshot.dispose();
            }
        }
        return Unit.INSTANCE;
    }

    public WalletWebPaymentHandler(WalletViewModel walletViewModel, String returnUrl, Continuation<? super WalletWebPaymentHandler> continuation) {
        super(2, (Continuation) continuation);
        this.model = walletViewModel;
        this.returnUrl = returnUrl;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        WalletWebPaymentHandler handler = new WalletWebPaymentHandler(this.model, this.returnUrl, (Continuation) $completion);
        // Stores the response for invokeSuspend; invoke makes a new handler per response, so two
        // responses never share one response field.
        handler.response = value;
        return (Continuation) handler;
    }
}
