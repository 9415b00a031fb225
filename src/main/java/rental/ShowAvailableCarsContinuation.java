/*
 * One-argument suspend lambda bound to a RentalHomeViewModel that sets its buttonLoading state to
 * true and returns Unit without suspending. invoke creates a new instance for the given
 * continuation and runs invokeSuspend on it.
 */
package rental;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$onShowAvailableCarsClick$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShowAvailableCarsContinuation extends SuspendLambda implements Function1<Object, Object> {
	final public RentalHomeViewModel viewModel;
	
	public ShowAvailableCarsContinuation(RentalHomeViewModel rentalHomeViewModel, Continuation<? super ShowAvailableCarsContinuation> continuation) {
		super(1, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Continuation<?> continuation) {
		// Each invocation gets its own instance holding the same view model.
		return (Continuation<Unit>) (Continuation) new ShowAvailableCarsContinuation(this.viewModel, (Continuation) continuation);
	}
	
	@Override
	public final Object invoke(Object object) {
		return ((ShowAvailableCarsContinuation) (Object) create((Continuation) object)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		// Throws only when handed a failed Result; invoke always passes Unit.
		ResultKt.throwOnFailure(obj);
		this.viewModel.buttonLoading.setValue(Boolean.TRUE);
		return Unit.INSTANCE;
	}
}
