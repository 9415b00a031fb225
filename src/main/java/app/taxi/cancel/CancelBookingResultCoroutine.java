/*
 * Turns a scheduled-ride cancellation response into navigation. invoke casts the first argument to
 * TaxiCancelScheduledRideResponse, create stores it in the response field, and invokeSuspend reads
 * it back. A TaxiCancelScheduledRideResult carrying the response's scheduled-ride info is set for
 * homeRoute first in every case. Then a null info pops the back stack up to
 * taxiScheduledRidesRoute, while a non-null info pops up to the cancel-booking route, attaching
 * the canceled ride id only when the status is 1.
 */
package app.taxi.cancel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ui.navigation.NavigationCommand;
import app.ui.navigation.Navigator;
import kotlin.ResultKt;
import tormevan.app.data.taxi.TaxiCancelScheduledRideResponse;
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingViewModel$onPositiveButtonClick$3", f = "CancelTaxiBookingViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelBookingResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only in create, so invokeSuspend depends on create having run first, which invoke
    // ensures by calling create before invokeSuspend.
    public Object response;
    public final CancelTaxiBookingViewModel $this_onPositiveButtonClick;

    public CancelBookingResultCoroutine(CancelTaxiBookingViewModel cancelTaxiBookingViewModel, Continuation<? super CancelBookingResultCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$this_onPositiveButtonClick = cancelTaxiBookingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CancelBookingResultCoroutine cancelBookingResultCoroutine = new CancelBookingResultCoroutine(this.$this_onPositiveButtonClick, (Continuation) continuation);
        cancelBookingResultCoroutine.response = obj;
        return (Continuation<Unit>) (Continuation) cancelBookingResultCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelBookingResultCoroutine) (Object) create((TaxiCancelScheduledRideResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NavigationCommand.NavigationResultItem backStackResult;
        ResultKt.throwOnFailure(obj);
        TaxiCancelScheduledRideResponse taxiCancelScheduledRideResponse = (TaxiCancelScheduledRideResponse) this.response;
        // Runs before either branch, so homeRoute gets the result even when the info is null.
        this.$this_onPositiveButtonClick.navigator.setResult$rider(new TaxiCancelScheduledRideResult(taxiCancelScheduledRideResponse.getScheduledRideInfo()), "TaxiCancelScheduledRideResult", "homeRoute");
        String str = taxiCancelScheduledRideResponse.getScheduledRideInfo();
        Navigator navigator = this.$this_onPositiveButtonClick.navigator;
        // Example: a response with null info sends PopBackStackUpTo("taxiScheduledRidesRoute",
        // true, null, false), with no result attached.
        if (str == null) {
            navigator.sendEvent(new NavigationCommand.PopBackStackUpTo("taxiScheduledRidesRoute", true, null, false));
        } else {
            // The route pattern is passed with its placeholder left unfilled, and is used as the
            // target of the pop.
            String str2 = "cancelTaxiBookingRoute/{argumentPlaceholder}";
            // Only a status of 1 passes the canceled ride back to the previous screen
            if (taxiCancelScheduledRideResponse.getStatus() == 1) {
                // The ride id comes from the view model's arguments, not from the response; for
                // example, status 1 with rideId 42 attaches
                // TaxiScheduledRideCanceledResult(rideId=42) under the key
                // TaxiCancelScheduledRideResult, and any other status attaches nothing.
                backStackResult = new NavigationCommand.NavigationResultItem("TaxiCancelScheduledRideResult", new TaxiScheduledRideCanceledResult(this.$this_onPositiveButtonClick.arguments.rideId), null);
            } else {
                backStackResult = null;
            }
            navigator.sendEvent(new NavigationCommand.PopBackStackUpTo(str2, true, backStackResult, false));
        }
        return Unit.INSTANCE;
    }
}
