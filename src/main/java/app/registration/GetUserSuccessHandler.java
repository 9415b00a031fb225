/*
 * Coroutine body run with a User that moves registration forward. It starts the navigation-drawer
 * action on the navigator's own scope, then sends a navigate-to-home event. create does not store
 * the User, so nothing from it is used. The continue button's loading flag is not touched here.
 */
package app.registration;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import home.HomeNavigationCommand;

import kotlin.jvm.functions.Function2;


import app.ui.navigation.NavigateToNavigationDrawerAction;
import app.ui.navigation.Navigator;

import tormevan.app.data.user.User;
import tormevan.app.ui.screens.registration.RegistrationViewModel;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$getUser$2", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetUserSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegistrationViewModel viewModel;

    public GetUserSuccessHandler(RegistrationViewModel registrationViewModel, Continuation continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = registrationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetUserSuccessHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetUserSuccessHandler) create((User) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RegistrationViewModel registrationViewModel = this.viewModel;
        Navigator navigator = registrationViewModel.navigator();
        NavigateToNavigationDrawerAction navigateToNavigationDrawerAction = new NavigateToNavigationDrawerAction(navigator, null);
        // launch only schedules the drawer action in the navigator's scope. It is therefore not
        // guaranteed to finish before the home event below is sent.
        kotlinx.coroutines.BuildersKt.launch(navigator.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, navigateToNavigationDrawerAction);
        // Sent directly from this coroutine, independently of the launched drawer job.
        registrationViewModel.navigator().sendEvent(HomeNavigationCommand.navigateToHome());
        return Unit.INSTANCE;
    }
}
