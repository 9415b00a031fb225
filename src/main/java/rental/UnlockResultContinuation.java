/*
 * Two-argument suspend lambda that handles a ContinueRideResponse. On success it replaces the
 * selected vehicle with a copy made by Vehicle.copy with false as its flag argument. On an error
 * it opens the insufficient funds route if the error says so, otherwise an API error dialog when a
 * message is present. A response of any other type is ignored.
 */
package rental;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.vehicle.ContinueRideResponseError;
import tormevan.app.data.vehicle.ContinueRideResponseSuccess;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

import app.ui.insufficientfunds.InsufficientFundsRoute;

import apierror.ApiErrorDialogRoute;

import vehicle.ContinueRideResponse;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$unlockVehicle$3", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UnlockResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	// The response passed to create, read once in invokeSuspend.
	public Object L$0;
	final public RentalHomeViewModel viewModel;
	
	@Override
	public final Object invoke(Object object, Object object2) {
		return ((UnlockResultContinuation) (Object) create((ContinueRideResponse) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		ContinueRideResponse result = (ContinueRideResponse) this.L$0;
		if (result instanceof ContinueRideResponseSuccess) {
			RentalHomeViewModel model = this.viewModel;
			MutableStateFlow vehicleFlow = model.selectedVehicle;
			// Reads from selectedVehicleState but writes selectedVehicle; with no vehicle
			// selected, the flow is set to null.
			Vehicle vehicle = (Vehicle) model.selectedVehicleState.getValue();
			vehicleFlow.setValue(vehicle == null ? null : Vehicle.copy(vehicle, null, false, -4194305));
		} else if (result instanceof ContinueRideResponseError) {
			ContinueRideResponseError error = (ContinueRideResponseError) result;
			// Insufficient funds takes precedence over the message; the funds route gets the
			// amount, the details and the source label RENTAL.
			if (error.insufficientFunds) {
				this.viewModel.getNavigator().navigate(InsufficientFundsRoute.buildRoute(new InsufficientFundsArgs(error.getFundsAmount(), "RENTAL", error.getFundsDetails())));
			} else {
				String errorMessage = error.message;
				// A null or empty message shows nothing, so such an error leaves navigation
				// unchanged.
				if (!(errorMessage == null || errorMessage.length() == 0)) {
					this.viewModel.getNavigator().navigate(ApiErrorDialogRoute.buildRoute(new ApiErrorDialogArgs(error.message, null, null, null, "alert.ok", null, 40, null, false), null));
				}
			}
		}
		return Unit.INSTANCE;
	}
	
	public UnlockResultContinuation(RentalHomeViewModel rentalHomeViewModel, Continuation<? super UnlockResultContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		UnlockResultContinuation lambda = new UnlockResultContinuation(this.viewModel, (Continuation) continuation);
		lambda.L$0 = obj;
		return (Continuation<Unit>) (Continuation) lambda;
	}
}
