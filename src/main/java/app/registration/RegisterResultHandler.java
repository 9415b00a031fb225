package app.registration;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import app.usecases.NetworkRequestRunner;

import result.RegisterResult;

import tormevan.app.data.user.RegisterResponseError;
import tormevan.app.data.user.RegisterResponseSuccess;
import tormevan.app.ui.screens.registration.RegistrationViewModel;

import wt.e0_2;

import ws.w_2;

@e_2(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$register$3", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RegisterResultHandler extends i_2 implements p_2 {
    public final e0_2 coroutineScope;
    public Object response;
    public final RegistrationViewModel viewModel;

    public RegisterResultHandler(RegistrationViewModel registrationViewModel, e0_2 coroutineScope, d_2 continuation) {
        super(2, (d_2<Object>) continuation);
        this.viewModel = registrationViewModel;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        RegisterResultHandler registerResultHandler = new RegisterResultHandler(this.viewModel, this.coroutineScope, continuation);
        registerResultHandler.response = obj;
        return registerResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RegisterResultHandler) create((RegisterResult) obj, (d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        RegisterResult registerResult = (RegisterResult) this.response;
        boolean z = registerResult instanceof RegisterResponseSuccess;
        RegistrationViewModel registrationViewModel = this.viewModel;
        // On success, loading the user is chained with its own success and error handlers.
        if (z) {
            NetworkRequestRunner.executeWithDefaults(registrationViewModel.phoneInputHandler, this.coroutineScope, null, new LoadUserCoroutine(registrationViewModel, null), new GetUserSuccessHandler(registrationViewModel, null), new GetUserErrorHandler(registrationViewModel, null), null, 34);
        } else if (registerResult instanceof RegisterResponseError) {
            // Only a retryable error clears pendingResult; a non-retryable error leaves it as it
            // was.
            if (((RegisterResponseError) registerResult).retryable) {
                registrationViewModel.pendingResult = null;
            }
            // Any error response unchecks the terms. A result that is neither success nor error
            // changes nothing.
            RegistrationViewModel.setTermsChecked(registrationViewModel, false);
        }
        return w_2.a;
    }
}
