package app.registration;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import home.HomeNavigationCommand;

import kt.p_2;

import launcher.Launcher;

import app.ui.navigation.NavigateToNavigationDrawerAction;
import app.ui.navigation.Navigator;

import tormevan.app.data.user.User;
import tormevan.app.ui.screens.registration.RegistrationViewModel;

import ws.w_2;

@e_2(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$getUser$2", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetUserSuccessHandler extends i_2 implements p_2 {
    public final RegistrationViewModel viewModel;

    public GetUserSuccessHandler(RegistrationViewModel registrationViewModel, d_2 continuation) {
        super(2, (d_2<Object>) continuation);
        this.viewModel = registrationViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new GetUserSuccessHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetUserSuccessHandler) create((User) obj, (d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        RegistrationViewModel registrationViewModel = this.viewModel;
        Navigator navigator = registrationViewModel.getNavigator();
        NavigateToNavigationDrawerAction navigateToNavigationDrawerAction = new NavigateToNavigationDrawerAction(navigator, null);
        // The drawer action is launched in the navigator's own scope rather than this coroutine's.
        // The home event is sent right after that call.
        Launcher.launchWithDefaults(navigator.scope, null, 0, navigateToNavigationDrawerAction, 3);
        registrationViewModel.getNavigator().sendEvent(HomeNavigationCommand.navigateToHome());
        return w_2.a;
    }
}
