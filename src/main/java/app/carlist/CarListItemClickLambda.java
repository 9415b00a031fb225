/*
 * Suspend lambda run with the ModelDetailsResponse when a car-list item's details request
 * succeeds; it sends one navigation event that pops the back stack to the car-list route and hands
 * the response back as a navigation result. create copies the argument into the new instance's
 * field, because invokeSuspend receives only Unit and reads the response from that field.
 */
package app.carlist;

import app.slide.Checks;
import app.ui.navigation.NavigationCommand;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.data.rent.ModelDetailsResponse;
import tormevan.app.ui.screens.carlist.CarListViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.carlist.CarListViewModel$onListItemClick$3", f = "CarListViewModel.kt", l = {}, m = "invokeSuspend")
public final class CarListItemClickLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the argument given to invoke; it is written in create and read in invokeSuspend.
    public Object response;
    public final CarListViewModel viewModel;

    public CarListItemClickLambda(CarListViewModel viewModel, Continuation<? super CarListItemClickLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object response, Continuation<?> completion) {
        CarListItemClickLambda lambda = new CarListItemClickLambda(viewModel, (Continuation) completion);
        lambda.response = response;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object response, Object continuation) {
        // The cast throws ClassCastException for any other type, before any navigation is sent.
        return ((CarListItemClickLambda) (Object) create((ModelDetailsResponse) response, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        ModelDetailsResponse response = (ModelDetailsResponse) this.response;
        // The route is passed as the pattern string with its placeholder, and the response travels
        // inside a result item keyed "CarListNavigationResult".
        viewModel.navigator.sendEvent(new NavigationCommand.PopBackStackUpTo("carListRoute/{argumentPlaceholder}", true, new NavigationCommand.NavigationResultItem("CarListNavigationResult", response, null), false));
        return Unit.INSTANCE;
    }
}
