/*
 * Suspend lambda used as the error callback of a swipe-to-delete request. For any Throwable it
 * removes the captured item id from the list held in the view model's requestState and returns
 * false. The list is copied, changed and written back rather than mutated in place, so StateFlow
 * collectors see a new value.
 */
package paymentmethod;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collection;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$onSwipeToDelete$3", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class SwipeToDeleteRemover extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PaymentMethodViewModel viewModel;
    // Id removed from requestState on failure; copied into each instance made by create.
    public final String $itemId;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SwipeToDeleteRemover) (Object) create((Throwable) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutableStateFlow requestState = this.viewModel.requestState;
        Collection value = (Collection) requestState.getValue();
        ArrayList arrayList = new ArrayList<>(value.size() + 1);
        arrayList.addAll(value);
        // ArrayList.remove(Object) drops only the first equal entry; duplicates after it remain.
        arrayList.remove(this.$itemId);
        // If the id was absent, the copy equals the old list and MutableStateFlow, which skips
        // equal values, emits nothing.
        requestState.setValue(arrayList);
        // Returns false to the caller after the list update, whatever the Throwable was.
        return Boolean.FALSE;
    }

    public SwipeToDeleteRemover(PaymentMethodViewModel paymentMethodViewModel, String str, kotlin.coroutines.Continuation<? super SwipeToDeleteRemover> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$itemId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SwipeToDeleteRemover(this.viewModel, this.$itemId, (kotlin.coroutines.Continuation) continuation);
    }
}
