/*
 * Suspend lambda that acts on a PaymentRequestResponse. If the response carries no message, it
 * opens the payment page through the view model's userSession and then applies the pending
 * selection. If a message is present, it passes that message to navigateAfterSelection. create
 * stores the response in response$1, so invokeSuspend relies on running on an instance made by
 * create, as invoke does.
 */
package paymentmethod;

import kotlin.ResultKt;

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$chargeOrOpenPaymentUrl$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentUrlHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    // Response received by invoke; set only in create and read in invokeSuspend.
    public Object response$1;
    public final PaymentMethodViewModel viewModel;
    // Route passed unchanged to openPaymentUrl.
    public final String $navigationRoute;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentUrlHandler) (Object) create((PaymentRequestResponse) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) this.response$1;
        String str = paymentRequestResponse.message;
        // Null and empty strings both count as no message and take the payment-page path.
        if (str == null || str.length() == 0) {
            app.usecases.payment.UserSession userSession = this.viewModel.userSession;
            String str2 = this.$navigationRoute;
            PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
            // The third argument is the payment-method route pattern when afterSuccessPopUp or
            // hasEnteredAmount is true, for example afterSuccessPopUp false and hasEnteredAmount
            // true; it is null only when both are false.
            userSession.openPaymentUrl(paymentRequestResponse.paymentPageUrl, str2, (paymentMethodViewModel.args.afterSuccessPopUp || paymentMethodViewModel.hasEnteredAmount) ? "paymentMethodRoute/{argumentPlaceholder}" : null, paymentRequestResponse.externalBrowserFlow);
            this.viewModel.applyPendingSelection();
        } else {
            PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
            this.viewModel.navigateAfterSelection(paymentRequestResponse.message);
        }
        return kotlin.Unit.INSTANCE;
    }

    public PaymentUrlHandler(PaymentMethodViewModel paymentMethodViewModel, String str, kotlin.coroutines.Continuation<? super PaymentUrlHandler> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$navigationRoute = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        PaymentUrlHandler paymentUrlHandler = new PaymentUrlHandler(this.viewModel, this.$navigationRoute, (kotlin.coroutines.Continuation) continuation);
        paymentUrlHandler.response$1 = obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) paymentUrlHandler;
    }
}
