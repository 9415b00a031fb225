/*
 * Coroutine body that reacts to a RegisterResponse. On success it chains a second request through
 * the view model's phoneInputHandler runner on the captured scope. That request loads the user,
 * with GetUserSuccessHandler and GetUserErrorHandler as its callbacks. On an error response it
 * clears pendingResult when the error is retryable and stops the button's loading. create copies
 * the response into a fresh instance together with the view model and scope.
 */
package app.registration;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.usecases.NetworkRequestRunner;

import user.RegisterResponse;

import tormevan.app.data.user.RegisterResponseError;
import tormevan.app.data.user.RegisterResponseSuccess;
import tormevan.app.ui.screens.registration.RegistrationViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$register$3", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RegisterResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope the follow-up user request is launched in. create passes it on, so every copy uses the
    // same scope.
    public final CoroutineScope coroutineScope;
    // Set by create and cast to RegisterResponse in invokeSuspend.
    public Object response;
    public final RegistrationViewModel viewModel;

    public RegisterResultHandler(RegistrationViewModel registrationViewModel, CoroutineScope coroutineScope, Continuation continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = registrationViewModel;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RegisterResultHandler registerResultHandler = new RegisterResultHandler(this.viewModel, this.coroutineScope, continuation);
        registerResultHandler.response = obj;
        return registerResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RegisterResultHandler) create((RegisterResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RegisterResponse registerResult = (RegisterResponse) this.response;
        boolean z = registerResult instanceof RegisterResponseSuccess;
        RegistrationViewModel registrationViewModel = this.viewModel;
        if (z) {
            // Loading stays on during the user fetch. On this path only GetUserErrorHandler turns
            // it off; GetUserSuccessHandler sends navigation events instead.
            NetworkRequestRunner.execute$default(registrationViewModel.phoneInputHandler, this.coroutineScope, null, new LoadUserCoroutine(registrationViewModel, null), new GetUserSuccessHandler(registrationViewModel, null), new GetUserErrorHandler(registrationViewModel, null), null, 34);
        } else if (registerResult instanceof RegisterResponseError) {
            // A retryable error drops pendingResult, while a non-retryable one keeps it.
            if (((RegisterResponseError) registerResult).retryable) {
                registrationViewModel.pendingResult = null;
            }
            // Any error response ends the continue button's loading. A result that is neither success nor error
            // changes nothing.
            registrationViewModel.setContinueButtonLoading(false);
        }
        return Unit.INSTANCE;
    }
}
