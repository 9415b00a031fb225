package app.registration;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import tormevan.app.ui.screens.registration.RegistrationViewModel;

import ws.w_2;

@e_2(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$requestSms$4", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RequestSmsErrorHandler extends i_2 implements p_2 {
    public final RegistrationViewModel viewModel;

    public RequestSmsErrorHandler(RegistrationViewModel registrationViewModel, d_2 continuation) {
        super(2, (d_2<Object>) continuation);
        this.viewModel = registrationViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new RequestSmsErrorHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestSmsErrorHandler) create((Throwable) obj, (d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        RegistrationViewModel.setTermsChecked(this.viewModel, false);
        return Boolean.FALSE;
    }
}
