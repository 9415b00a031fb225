/*
 * Suspend lambda that opens the save-card-cost screen for a Stripe payment. It reads the selected
 * add-payment-method JSON from the view model's delegated property and decodes it into
 * AddPaymentMethod with Moshi. It takes that object's amount and formatted amount, adds the
 * captured token, and navigates with SaveCardCostArgs built from them. The CoroutineScope passed
 * to invoke is not used.
 */
package paymentmethod;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import tormevan.app.data.payment.AddPaymentMethod;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;
import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs;

import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeNavigateToSaveCardCost$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveCardCostNavigator extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final PaymentMethodViewModel viewModel;
    // Token captured on construction and forwarded into SaveCardCostArgs; every instance made by
    // create shares it.
    public final String $token;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveCardCostNavigator) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
        PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        String selectedMethodJson = (String) paymentMethodViewModel.selectedAddPaymentMethod.getValue(paymentMethodViewModel);
        // Decoding the stored JSON string here means the selection must have been set before this
        // runs.
        AddPaymentMethod addPaymentMethod = (AddPaymentMethod) bb.JsonDecoding.decode(new com.squareup.moshi.Moshi.Builder(), AddPaymentMethod.class, selectedMethodJson);
        String str = this.$token;
        String str2 = addPaymentMethod.amount;
        String str3 = addPaymentMethod.amountFormatted;
        // A missing formatted amount is sent as an empty string, while amount is passed as
        // decoded, even if null.
        if (str3 == null) {
            str3 = "";
        }
        // The provider name "STRIPE" is fixed here, so this path only builds Stripe save-card-cost
        // routes.
        paymentMethodViewModel.navigator.navigate(app.ui.savecardcost.SaveCardCostRoute.buildRoute(new SaveCardCostArgs(str2, str3, str, "STRIPE", null, 16, null)));
        return kotlin.Unit.INSTANCE;
    }

    public SaveCardCostNavigator(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super SaveCardCostNavigator> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$token = str;
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<kotlin.Unit>) (Continuation) new SaveCardCostNavigator(this.viewModel, this.$token, (Continuation) continuation);
    }
}
