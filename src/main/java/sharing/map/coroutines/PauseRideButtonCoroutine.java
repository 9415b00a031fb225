/*
 * Handles the pause-ride button on the vehicle card. It reads the selected vehicle from the map
 * view model and picks one of two paths: the ContinueRide lambdas when that vehicle is present and
 * rented, the PauseRide lambdas otherwise. Each path builds three fragment-bound callbacks and
 * runs the first one at once. It then hands NetworkRequestRunner.collectRequest a request lambda,
 * a success lambda and an error lambda, together with the view lifecycle scope.
 */
package sharing.map.coroutines;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel;
import tormevan.app.features.sharing.map.SharingVehicleCardFragment;
import kotlin.reflect.KProperty;
import app.usecases.NetworkRequestRunner;
import vehiclecard.ContinueRideErrorLambda;
import vehiclecard.ContinueRideLambda;
import vehiclecard.ContinueRideLambda2;
import vehiclecard.PauseRideErrorLambda;
import vehiclecard.PauseRideLambda;
import vehiclecard.PauseRideLambda2;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingVehicleCardFragment$initPauseRideButton$1", f = "SharingVehicleCardFragment.kt", l = {}, m = "invokeSuspend")
public final class PauseRideButtonCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public PauseRideButtonCoroutine(SharingVehicleCardFragment fragment, Continuation<? super PauseRideButtonCoroutine> $completion) {
        super(1, (Continuation) $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new PauseRideButtonCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PauseRideButtonCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingVehicleCardFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        KProperty<Object>[] delegatedProperties = SharingVehicleCardFragment.delegatedProperties;
        Vehicle vehicle = (Vehicle) fragment.getMapViewModel().selectedVehicleFlow.getValue();
        // The choice rests only on the rented flag; a null selected vehicle takes the else path as
        // well.
        if (vehicle != null && vehicle.rented) {
            VehicleCardViewModel vm = fragment.getVehicleCardViewModel();
            // The scope belongs to the view lifecycle, which ends when the view is destroyed and
            // can be shorter than the fragment's own lifecycle.
            LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
            // The id is read separately from the vehicle flow, may be null, and goes as-is into
            // the request lambda.
            Integer value = (Integer) fragment.getMapViewModel().selectedVehicleId.getValue();
            VehicleCardPauseRideContinueCoroutine refreshVehicleCard = new VehicleCardPauseRideContinueCoroutine(fragment);
            VehicleCardPauseRideContinueErrorCoroutine updatePauseRideText = new VehicleCardPauseRideContinueErrorCoroutine(fragment);
            VehicleCardPauseRideContinueSuccessCoroutine dismissWithInfo = new VehicleCardPauseRideContinueSuccessCoroutine(fragment);
            // This callback runs before the request is handed over, so its effect comes before any
            // response.
            refreshVehicleCard.invoke();
            // The request lambda gets the view model and id. The success lambda gets the error and
            // success callbacks plus the view model and the "SHARING" key. The error lambda gets
            // only the first of those callbacks.
            NetworkRequestRunner.collectRequest(vm.navigationEvents, lifecycleScope, null, new ContinueRideLambda(vm, value, null), new ContinueRideLambda2(updatePauseRideText, dismissWithInfo, vm, "SHARING", null), new ContinueRideErrorLambda(updatePauseRideText, null), null, 34);
        } else {
            VehicleCardViewModel vm2 = fragment.getVehicleCardViewModel();
            LifecycleCoroutineScopeImpl lifecycleScope2 = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
            Integer value2 = (Integer) fragment.getMapViewModel().selectedVehicleId.getValue();
            SharingVehicleCardRefreshRunnable refreshVehicleCard2 = new SharingVehicleCardRefreshRunnable(fragment);
            VehicleCardTextUpdateRunnable updatePauseRideText2 = new VehicleCardTextUpdateRunnable(fragment);
            SharingShowVehicleCardRunnable dismissWithInfo2 = new SharingShowVehicleCardRunnable(fragment);
            // Same order as the other path: the first callback runs before the request is handed
            // over.
            refreshVehicleCard2.invoke();
            // Unlike the continue path, the success lambda here gets only the two callbacks, with
            // no view model or key.
            NetworkRequestRunner.collectRequest(vm2.navigationEvents, lifecycleScope2, null, new PauseRideLambda(vm2, value2, null), new PauseRideLambda2(updatePauseRideText2, dismissWithInfo2, null), new PauseRideErrorLambda(updatePauseRideText2, null), null, 34);
        }
        return Unit.INSTANCE;
    }
}
