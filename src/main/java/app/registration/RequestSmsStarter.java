package app.registration;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.l_2;

import tormevan.app.ui.screens.registration.RegistrationViewModel;

import ws.w_2;

@e_2(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$requestSms$1", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RequestSmsStarter extends i_2 implements l_2 {
    public final RegistrationViewModel viewModel;

    public RequestSmsStarter(RegistrationViewModel registrationViewModel, d_2 continuation) {
        super(1, (d_2<Object>) continuation);
        this.viewModel = registrationViewModel;
    }

    @Override
    public final d_2 create(d_2 continuation) {
        return new RequestSmsStarter(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RequestSmsStarter) create((d_2) obj)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        RegistrationViewModel.setTermsChecked(this.viewModel, true);
        return w_2.a;
    }
}
