/*
 * Two-argument suspend lambda that, when invoked, replaces the view model's selectedVehicle with a
 * copy made by Vehicle.copy with true as its flag argument. When no vehicle is selected,
 * selectedVehicle is set to null instead. It mirrors the success branch of
 * UnlockResultContinuation, which passes false.
 */
package rental;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$lockVehicle$3", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class VehicleLockStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	final public RentalHomeViewModel viewModel;
	
	@Override
	public final Object invoke(Object object, Object object2) {
		// The first argument must be Unit or null for the cast; create ignores it, so there is no
		// L$0 field.
		return ((VehicleLockStateContinuation) (Object) create((Unit) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		RentalHomeViewModel model = this.viewModel;
		MutableStateFlow vehicleFlow = model.selectedVehicle;
		Vehicle vehicle = (Vehicle) model.selectedVehicleState.getValue();
		// Same trailing argument as in UnlockResultContinuation; only the boolean differs.
		vehicleFlow.setValue(vehicle == null ? null : Vehicle.copy(vehicle, null, true, -4194305));
		return Unit.INSTANCE;
	}
	
	public VehicleLockStateContinuation(RentalHomeViewModel rentalHomeViewModel, Continuation<? super VehicleLockStateContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		VehicleLockStateContinuation lambda = new VehicleLockStateContinuation(this.viewModel, (Continuation) continuation);
		return (Continuation<Unit>) (Continuation) lambda;
	}
}
