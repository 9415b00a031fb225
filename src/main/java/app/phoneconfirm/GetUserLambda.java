/*
 * Success handler for getUser: given the fetched User, which it does not read, it launches the
 * navigator's drawer action in the navigator's scope and then sends a navigate-to-home event.
 * launch returns without waiting, so the home event is sent before the drawer action has
 * necessarily run.
 */
package app.phoneconfirm;

import app.slide.Checks;
import app.ui.navigation.Navigator;
import app.ui.navigation.NavigateToNavigationDrawerAction;

import home.HomeNavigationCommand;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.data.user.User;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$getUser$2", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetUserLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneConfirmationViewModel viewModel;

    public GetUserLambda(PhoneConfirmationViewModel viewModel, Continuation<? super GetUserLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object user, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetUserLambda(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object user, Object continuation) {
        return ((GetUserLambda) (Object) create((User) user, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        PhoneConfirmationViewModel viewModel = this.viewModel;
        Navigator navigator = viewModel.navigator();
        // getClass acts as a null check and throws NullPointerException before anything is
        // launched if navigator() returned null.
        navigator.getClass();
        NavigateToNavigationDrawerAction lambda = new NavigateToNavigationDrawerAction(navigator, null);
        // EmptyCoroutineContext adds nothing, so the action runs on the navigator scope's own
        // context with default, immediate scheduling.
        kotlinx.coroutines.BuildersKt.launch(navigator.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, lambda);
        viewModel.navigator().sendEvent(HomeNavigationCommand.navigateToHome());
        return Unit.INSTANCE;
    }
}
