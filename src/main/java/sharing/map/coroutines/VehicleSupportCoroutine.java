/*
 * Handles the vehicle support button on the vehicle card. It reads the selected vehicle and its
 * remaining minutes. If minutes remain and the vehicle is not reserved, it emits a
 * ReservationNavigationLambda on the card view model's rideEvents. In every other case it
 * navigates to the support screen with the "SHARING" key and the vehicle's name. invoke runs a
 * fresh copy from create.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import app.ui.navigation.NavigationCommand;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import tormevan.app.features.sharing.map.SharingVehicleCardFragment;
import tormevan.app.ui.screens.support.SupportArgs;
import kotlin.reflect.KProperty;
import app.support.compose.SupportRouteFactory;
import vehiclecard.ReservationNavigationLambda;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingVehicleCardFragment$initVehicleSupport$1", f = "SharingVehicleCardFragment.kt", l = {}, m = "invokeSuspend")
public final class VehicleSupportCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public VehicleSupportCoroutine(SharingVehicleCardFragment fragment, Continuation<? super VehicleSupportCoroutine> $completion) {
        super(1, (Continuation) $completion);
       this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new VehicleSupportCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((VehicleSupportCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingVehicleCardFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        KProperty<Object>[] delegatedProperties = SharingVehicleCardFragment.delegatedProperties;
        Vehicle vehicle = (Vehicle) fragment.getMapViewModel().selectedVehicleFlow.getValue();
        Integer remaining;
        int remainingMinutes;
        // A missing vehicle and a null remainingMinutes both count as 0, which leads to the
        // support path.
        if (vehicle != null && (remaining = vehicle.remainingMinutes) != null) {
            remainingMinutes = remaining;
        } else {
            remainingMinutes = 0;
        }

        // Example: 5 minutes left on an unreserved vehicle emits the reservation event. 5 minutes
        // on a reserved vehicle, or 0 minutes on any vehicle, opens support instead.
        if (remainingMinutes > 0 && !(vehicle != null && vehicle.reserved)) {
            VehicleCardViewModel vm = fragment.getVehicleCardViewModel();
            SharingMapViewModel mapVM = fragment.getMapViewModel();
            // The event carries both the map and the card view model to whatever handles
            // rideEvents.
            ReservationNavigationLambda runnable = new ReservationNavigationLambda(mapVM, vm);
            vm.rideEvents.emit(runnable);
        }
        else {
            VehicleCardViewModel viewModel = fragment.getVehicleCardViewModel();
            // With no selected vehicle the name is null, so support opens without a vehicle name.
            NavigationCommand.NavigateTo route = SupportRouteFactory.createRoute(new SupportArgs("SHARING", vehicle != null ? vehicle.getName() : null));
            viewModel.navigationTarget.navigate(route);
        }
        return Unit.INSTANCE;
    }
}
