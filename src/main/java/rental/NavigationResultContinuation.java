/*
 * Two-argument suspend lambda that receives a CalendarResult and stores its start and end dates as
 * a new RentalDates in the view model's rentalDates state. invoke casts the first argument, and
 * create keeps it in L$0 on a new instance carrying the same view model. invokeSuspend reads it
 * back and returns Unit without suspending.
 */
package rental;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.Unit;

import app.calendar.coroutines.CalendarResult;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$1$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigationResultContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	
	// Set only by create; invokeSuspend casts it to CalendarResult.
	public Object L$0;
	final public RentalHomeViewModel viewModel;
	
	@Override
	public final Object invoke(Object object, Object object2) {
		return ((NavigationResultContinuation) (Object) create((CalendarResult) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		CalendarResult calendar = (CalendarResult) this.L$0;
		// Dates are copied into a new RentalDates, with start and end in the order CalendarResult
		// gives them.
		this.viewModel.rentalDates.setValue(new RentalDates(calendar.getStartDate(), calendar.getEndDate()));
		return Unit.INSTANCE;
	}
	
	public NavigationResultContinuation(RentalHomeViewModel rentalHomeViewModel, Continuation<? super NavigationResultContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		NavigationResultContinuation lambda = new NavigationResultContinuation(this.viewModel, (Continuation) continuation);
		lambda.L$0 = obj;
		return (Continuation<Unit>) (Continuation) lambda;
	}
}
