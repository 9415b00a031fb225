/*
 * Two-argument suspend lambda that takes a ModelDetailsResponse and copies its vehicle model and
 * add-on list into the view model's rentVehicleModel and addonsList states. create stores the
 * response in L$0 on a fresh instance. invoke chains create with invokeSuspend, which reads the
 * response back and returns Unit without suspending.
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

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$getModelDetails$2", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ModelDetailsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
	// Holds the response argument between create and invokeSuspend; invokeSuspend casts it to
	// ModelDetailsResponse, so create must run first.
	public Object L$0;
	final public RentalHomeViewModel viewModel;
	
	@Override
	public final Object invoke(Object object, Object object2) {
		// The first argument must be a ModelDetailsResponse (or null), otherwise this cast throws
		// ClassCastException.
		return ((ModelDetailsLoader) (Object) create((ModelDetailsResponse) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		ModelDetailsResponse details = (ModelDetailsResponse) this.L$0;
		RentalHomeViewModel model = this.viewModel;
		model.rentVehicleModel.setValue(details.getVehicleModel());
		model.addonsList.setValue(details.getAddons());
		return Unit.INSTANCE;
	}
	
	public ModelDetailsLoader(RentalHomeViewModel rentalHomeViewModel, Continuation<? super ModelDetailsLoader> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		ModelDetailsLoader loader = new ModelDetailsLoader(this.viewModel, (Continuation) continuation);
		loader.L$0 = obj;
		return (Continuation<Unit>) (Continuation) loader;
	}
}
