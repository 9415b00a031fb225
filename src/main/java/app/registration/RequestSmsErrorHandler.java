/*
 * Coroutine body taking a Throwable that clears the registration continue button's loading state.
 * create drops the Throwable, so every failure is handled alike. Each invoke runs a fresh instance
 * once.
 */
package app.registration;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.registration.RegistrationViewModel;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$requestSms$4", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RequestSmsErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegistrationViewModel viewModel;

    public RequestSmsErrorHandler(RegistrationViewModel registrationViewModel, Continuation continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = registrationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestSmsErrorHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestSmsErrorHandler) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Undoes what RequestSmsStarter set. No other view model state, such as pendingResult, is
        // reset.
        this.viewModel.setContinueButtonLoading(false);
        // Returns FALSE rather than Unit.
        return Boolean.FALSE;
    }
}
