/*
 * Coroutine body with no input that sets the registration view model's continue button to loading.
 * Each invoke makes a new instance through create and runs it once. RequestSmsErrorHandler is the
 * handler shown that sets it back to false.
 */
package app.registration;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.registration.RegistrationViewModel;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$requestSms$1", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RequestSmsStarter extends SuspendLambda implements Function1<Object, Object> {
    public final RegistrationViewModel viewModel;

    public RequestSmsStarter(RegistrationViewModel registrationViewModel, Continuation continuation) {
        super(1, (Continuation<Object>) continuation);
        this.viewModel = registrationViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RequestSmsStarter(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((RequestSmsStarter) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Same effect as RegisterStarter: only the value true is written.
        this.viewModel.setContinueButtonLoading(true);
        return Unit.INSTANCE;
    }
}
