/*
 * Kotlin suspend lambda run with a Throwable when the car-list item-click request fails; it clears
 * the view model's selected car and returns false. The Throwable is dropped in create, so
 * invokeSuspend sees only the Unit passed by invoke.
 */
package app.carlist;

import app.slide.Checks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.carlist.CarListViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.carlist.CarListViewModel$onListItemClick$4", f = "CarListViewModel.kt", l = {}, m = "invokeSuspend")
public final class CarListErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CarListViewModel viewModel;

    public CarListErrorLambda(CarListViewModel viewModel, Continuation<? super CarListErrorLambda> continuation) {
        // Arity 2 matches invoke's two parameters: the failure value and the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CarListErrorLambda(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object throwable, Object continuation) {
        // Each call builds a new instance through create and runs it at once.
        return ((CarListErrorLambda) (Object) create((Throwable) throwable, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // Setting null clears the car chosen for the failed request.
        viewModel.selectedCar.setValue(null);
        return Boolean.FALSE;
    }
}
