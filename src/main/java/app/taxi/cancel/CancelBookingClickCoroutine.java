/*
 * Sets the taxi cancel-booking view model's isLoading flag to true as a one-argument suspend block
 * that never suspends. Each invoke creates a new instance through create with the stored view
 * model and runs invokeSuspend right away with Unit, so repeated clicks all write to the same view
 * model's isLoading.
 */
package app.taxi.cancel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel$onPositiveButtonClick$1", f = "CancelTaxiBookingViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelBookingClickCoroutine extends SuspendLambda implements Function1<Object, Object> {
    // Captured view model; create copies this reference into each new instance, which is how every
    // run reaches the same isLoading state.
    public final CancelTaxiBookingViewModel $this_onPositiveButtonClick;

    public CancelBookingClickCoroutine(CancelTaxiBookingViewModel cancelTaxiBookingViewModel, Continuation<? super CancelBookingClickCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.$this_onPositiveButtonClick = cancelTaxiBookingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CancelBookingClickCoroutine(this.$this_onPositiveButtonClick, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CancelBookingClickCoroutine) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Propagates a failed resume value as an exception before isLoading changes.
        ResultKt.throwOnFailure(obj);
        this.$this_onPositiveButtonClick.isLoading.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
