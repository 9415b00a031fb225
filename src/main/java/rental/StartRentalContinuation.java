/*
 * One-argument suspend lambda that sets the view model's selectedIndex to 1 and returns Unit
 * without suspending. invoke builds a new instance through create and runs invokeSuspend on it.
 * Its body differs from LockVehicleContinuation and UnlockVehicleContinuation only in the index it
 * writes.
 */
package rental;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$onStartRentalClick$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class StartRentalContinuation extends SuspendLambda implements Function1<Object, Object> {
	
	final public RentalHomeViewModel viewModel;
	
	public StartRentalContinuation(RentalHomeViewModel rentalHomeViewModel, Continuation<? super StartRentalContinuation> continuation) {
		super(1, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Continuation<?> continuation) {
		// A fresh instance per call, sharing the view model.
		return (Continuation<Unit>) (Continuation) new StartRentalContinuation(this.viewModel, (Continuation) continuation);
	}
	
	@Override
	public final Object invoke(Object object) {
		return ((StartRentalContinuation) (Object) create((Continuation) object)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		// Throws if handed a failed Result; invoke passes Unit.
		ResultKt.throwOnFailure(obj);
		this.viewModel.selectedIndex.setValue(new Integer(1));
		return Unit.INSTANCE;
	}
}
