/*
 * Runs once a payment method deletion request has answered, and updates the view model's flows to
 * match. create stores the response on a fresh instance, and invoke then runs invokeSuspend on
 * that instance. A status of 0 removes the deleted id from the collection held in requestState.
 * Any other status moves state to the selected payment method that the response names, with
 * loading off, provided the response names one.
 */
package tormevan.app.ui.screens.paymentmethod;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function2;

import results.Results;

import tormevan.app.data.payment.DeletePaymentMethodResponse;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onSwipeToDelete$2", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class HandleDeletePaymentMethodResponse extends SuspendLambda implements Function2<Object, Object, Object> {
    // Id of the payment method the user swiped away; on success it is removed from requestState.
    public final String $paymentMethodId;
    // Set only by create, and read as a DeletePaymentMethodResponse in invokeSuspend.
    public Object response;
    public final PaymentMethodViewModel viewModel;

    public HandleDeletePaymentMethodResponse(PaymentMethodViewModel paymentMethodViewModel, String str, Continuation<? super HandleDeletePaymentMethodResponse> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$paymentMethodId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call gets its own instance, so concurrent responses never share the response field.
        HandleDeletePaymentMethodResponse handleDeletePaymentMethodResponse = new HandleDeletePaymentMethodResponse(this.viewModel, this.$paymentMethodId, (Continuation) continuation);
        handleDeletePaymentMethodResponse.response = obj;
        return (Continuation<Unit>) (Continuation) handleDeletePaymentMethodResponse;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // An argument that is not a DeletePaymentMethodResponse fails here with a
        // ClassCastException.
        return ((HandleDeletePaymentMethodResponse) (Object) create((DeletePaymentMethodResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        DeletePaymentMethodResponse deletePaymentMethodResponse = (DeletePaymentMethodResponse) this.response;
        int i = deletePaymentMethodResponse.status;
        PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        String str = this.$paymentMethodId;
        if (i == 0) {
            MutableStateFlow mutableStateFlow = paymentMethodViewModel.requestState;

            Collection collection = (Collection) mutableStateFlow.getValue();
            // Builds a new list from a copy instead of changing the current value in place. A
            // StateFlow compares the new value with the old one by equals, so an unchanged list
            // does not notify collectors.
            ArrayList arrayList = new ArrayList<>(collection.size() + 1);
            arrayList.addAll(collection);

            // remove(Object) drops only the first matching element, and does nothing if the id is
            // absent. For example, [a, b, c] with b gives [a, c].
            arrayList.remove(str);
            mutableStateFlow.setValue(arrayList);
        } else {

            String str2 = deletePaymentMethodResponse.selectedPaymentMethodId;

            // A failed response with no selected id leaves state untouched.
            if (str2 != null) {

                paymentMethodViewModel.state.setValue(new PaymentMethodsState.Success.SelectedPaymentMethod(str2, false));
            }
        }
        return Unit.INSTANCE;
    }
}
