/*
 * Two-argument suspend lambda that receives a ModelDetailsResponse and writes its vehicle model
 * and add-ons into the view model's rentVehicleModel and addonsList, the same updates
 * ModelDetailsLoader makes. create parks the argument in L$0 on a new instance. invoke runs create
 * and then invokeSuspend, which finishes without suspending.
 */
package rental;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.rent.ModelDetailsResponse;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$5$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ModelDetailsResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	// Argument passed to create and read back in invokeSuspend as a ModelDetailsResponse; a null
	// here fails at getVehicleModel.
	public Object L$0;
	final public RentalHomeViewModel viewModel;
	
	public ModelDetailsResultContinuation(RentalHomeViewModel rentalHomeViewModel, Continuation<? super ModelDetailsResultContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		ModelDetailsResultContinuation lambda = new ModelDetailsResultContinuation(this.viewModel, (Continuation) continuation);
		lambda.L$0 = obj;
		return (Continuation<Unit>) (Continuation) lambda;
	}
	
	@Override
	public final Object invoke(Object object, Object object2) {
		return ((ModelDetailsResultContinuation) (Object) create((ModelDetailsResponse) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		// Throws only if handed a failed Result; invoke passes Unit.
		ResultKt.throwOnFailure(obj);
		ModelDetailsResponse details = (ModelDetailsResponse) this.L$0;
		RentalHomeViewModel model = this.viewModel;
		model.rentVehicleModel.setValue(details.getVehicleModel());
		model.addonsList.setValue(details.getAddons());
		return Unit.INSTANCE;
	}
}
