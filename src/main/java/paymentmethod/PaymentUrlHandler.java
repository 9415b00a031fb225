package paymentmethod;

import app.slide.ResultKt;

import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

@dt.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$chargeOrOpenPaymentUrl$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class PaymentUrlHandler extends dt.SuspendLambda implements kt.Function2 {
    // Set in create before invokeSuspend reads it.
    public Object response$1;
    public final PaymentMethodViewModel viewModel;
    public final String $navigationRoute;

    @Override // kt.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentUrlHandler) (Object) create((PaymentRequestResponse) obj, (app.coroutines.Continuation) obj2)).invokeSuspend(ws.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) this.response$1;
        String str = paymentRequestResponse.message;
        // A null message and an empty one both take the payment-page branch.
        if (str == null || str.length() == 0) {
            app.usecases.payment.UserSession userSession = this.viewModel.userSession;
            String str2 = this.$navigationRoute;
            PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
            // The third argument is the payment method route only when afterSuccessPopUp is set or
            // an amount was entered. Otherwise it is null.
            userSession.openPaymentUrl(paymentRequestResponse.paymentPageUrl, str2, (paymentMethodViewModel.args.afterSuccessPopUp || paymentMethodViewModel.hasEnteredAmount) ? "paymentMethodRoute/{argumentPlaceholder}" : null, paymentRequestResponse.externalBrowserFlow);
            // Runs only after the page is opened, never on the message branch.
            this.viewModel.applyPendingSelection();
        } else {
            PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
            this.viewModel.navigateAfterSelection(paymentRequestResponse.message);
        }
        return ws.Unit.INSTANCE;
    }

    public PaymentUrlHandler(PaymentMethodViewModel paymentMethodViewModel, String str, app.coroutines.Continuation<? super PaymentUrlHandler> continuation) {
        super(2, (app.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$navigationRoute = str;
    }

    @Override
    public final app.coroutines.Continuation<ws.Unit> create(Object obj, app.coroutines.Continuation<?> continuation) {
        PaymentUrlHandler paymentUrlHandler = new PaymentUrlHandler(this.viewModel, this.$navigationRoute, (app.coroutines.Continuation) continuation);
        // Each invocation keeps its own response, so two responses never share an instance.
        paymentUrlHandler.response$1 = obj;
        return (app.coroutines.Continuation<ws.Unit>) (app.coroutines.Continuation) paymentUrlHandler;
    }
}
