/*
 * Opens the reservation-cancel screen from the map header. When run, it reads the view model's
 * remaining reservation time and turns it into an absolute end time on the elapsed-realtime clock.
 * It then builds a cancel route carrying that end time and hands the route to the view model's
 * navigator. invoke runs a fresh copy from create.
 */
package sharing.map.coroutines;

import android.os.SystemClock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import app.ui.navigation.NavigationCommand;
import app.ui.reservationcancel.CancelReservationRouteKt;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$initHeader$1$1", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class HeaderReservationCancelCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public HeaderReservationCancelCoroutine(SharingMapFragment fragment, Continuation<? super HeaderReservationCancelCoroutine> $completion) {
        super(1, (Continuation) $completion);
       this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new HeaderReservationCancelCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((HeaderReservationCancelCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        SharingMapViewModel vm = this.fragment.getViewModel();
        // elapsedRealtime counts milliseconds since boot, including deep sleep, and does not
        // change with the wall clock. An end time based on it therefore stays valid if the device
        // time is changed.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // For example, 90000 ms remaining at a clock reading of 5000000 gives an end time of
        // 5090000 on the same clock.
        long endTime = vm.getReservationRemainingMillis() + elapsedRealtime;
        NavigationCommand.NavigateTo route = CancelReservationRouteKt.buildCancelRoute(new CancelReservationArgs(endTime));
        vm.navigator2.navigate(route);
        return Unit.INSTANCE;
    }
}
