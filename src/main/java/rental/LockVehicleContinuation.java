/*
 * Runs a one-argument suspend lambda bound to a RentalHomeViewModel. invoke builds a fresh
 * instance through create for the given continuation and runs invokeSuspend on it. That sets the
 * view model's selectedIndex to 2 and returns Unit without suspending.
 */
package rental;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$lockVehicle$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class LockVehicleContinuation extends SuspendLambda implements Function1<Object, Object> {
	final public RentalHomeViewModel viewModel;
	
	public LockVehicleContinuation(RentalHomeViewModel rentalHomeViewModel, Continuation<? super LockVehicleContinuation> continuation) {
		super(1, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Continuation<?> continuation) {
		// Each call gets its own instance, holding the same view model, so each run has its own
		// continuation.
		return (Continuation<Unit>) (Continuation) new LockVehicleContinuation(this.viewModel, (Continuation) continuation);
	}
	
	@Override
	public final Object invoke(Object object) {
		return ((LockVehicleContinuation) (Object) create((Continuation) object)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		// Throws if handed a failed Result; invoke passes Unit, which never is one.
		ResultKt.throwOnFailure(obj);
		this.viewModel.selectedIndex.setValue(new Integer(2));
		return Unit.INSTANCE;
	}
}
