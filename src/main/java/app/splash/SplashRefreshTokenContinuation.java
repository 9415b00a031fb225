/*
 * Coroutine body, invoked with a RefreshTokenResponse, that calls the splash view model's
 * runStartupRequest with a captured coroutine scope. create makes a fresh copy carrying the same
 * view model and scope, and invoke runs it immediately. The response value itself is never stored
 * or read.
 */
package app.splash;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.splash.SplashViewModel;
import tormevan.core.data.user.RefreshTokenResponse;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "tormevan.app.ui.screens.splash.SplashViewModel$refreshToken$2", f = "SplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class SplashRefreshTokenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope captured at construction and passed unchanged to runStartupRequest.
    public final CoroutineScope sessionState;
    public final SplashViewModel viewModel;

    public SplashRefreshTokenContinuation(SplashViewModel splashViewModel, CoroutineScope coroutineScope, Continuation<? super SplashRefreshTokenContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = splashViewModel;
        this.sessionState = coroutineScope;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Unlike the preference bodies, this create discards its value argument, so the response
        // content never reaches invokeSuspend.
        return (Continuation<Unit>) (Continuation) new SplashRefreshTokenContinuation(this.viewModel, this.sessionState, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast still requires a RefreshTokenResponse even though the value is dropped; any
        // other type throws ClassCastException.
        return ((SplashRefreshTokenContinuation) (Object) create((RefreshTokenResponse) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value, so runStartupRequest is not called in that case.
        ResultKt.throwOnFailure(result);
        // All work is delegated to the view model's startup request with the captured sessionState.
        this.viewModel.runStartupRequest(this.sessionState);
        return Unit.INSTANCE;
    }
}
