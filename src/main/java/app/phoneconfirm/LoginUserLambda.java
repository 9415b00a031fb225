/*
 * Handler for the login response. A LoginResponseSuccess starts a getUser request through the view
 * model's NetworkRequestRunner, with GetUserCoroutine as the request, GetUserLambda as the success
 * handler and GetUserErrorLambda as the error handler. The scope given at construction is carried
 * into each new instance and reused for that request.
 */
package app.phoneconfirm;

import user.LoginResponse;
import app.usecases.NetworkRequestRunner;
import app.slide.Checks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import tormevan.app.data.user.LoginResponseSuccess;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$loginUser$2", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoginUserLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope in which the follow-up getUser request runs.
    public final CoroutineScope scope;
    // Login response given to invoke, copied here by create; invokeSuspend's own parameter is only
    // the Unit passed by invoke.
    public Object result;
    public final PhoneConfirmationViewModel viewModel;

    public LoginUserLambda(PhoneConfirmationViewModel viewModel, CoroutineScope scope, Continuation<? super LoginUserLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Continuation<Unit> create(Object result, Continuation<?> completion) {
        LoginUserLambda lambda = new LoginUserLambda(viewModel, scope, (Continuation) completion);
        lambda.result = result;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((LoginUserLambda) (Object) create((LoginResponse) result, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // On a successful login the user is fetched; otherwise loading stops.
    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        if (this.result instanceof LoginResponseSuccess) {
            // Loading stays on here: GetUserLambda navigates away on success and
            // GetUserErrorLambda turns loading off on failure.
            NetworkRequestRunner.execute$default(viewModel.launcher, scope, null, new GetUserCoroutine(viewModel, null), new GetUserLambda(viewModel, null), new GetUserErrorLambda(viewModel, null), null, 34);
        } else {
            // This branch also covers a null response, because instanceof is false for null.
            PhoneConfirmationViewModel.setContinueButtonLoading(viewModel, false);
        }
        return Unit.INSTANCE;
    }
}
