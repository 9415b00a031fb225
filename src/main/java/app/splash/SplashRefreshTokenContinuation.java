package app.splash;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import tormevan.app.ui.screens.splash.SplashViewModel;
import tormevan.core.data.user.RefreshTokenResponse;

import ws.w_2;

import wt.e0_2;

@e_2(c = "tormevan.app.ui.screens.splash.SplashViewModel$refreshToken$2", f = "SplashViewModel.kt", l = {}, m = "invokeSuspend")
public final class SplashRefreshTokenContinuation extends i_2 implements p_2 {
    public final e0_2 sessionState;
    public final SplashViewModel viewModel;

    public SplashRefreshTokenContinuation(SplashViewModel splashViewModel, e0_2 coroutineScope, d_2<? super SplashRefreshTokenContinuation> continuation) {
        super(2, (d_2) continuation);
        this.viewModel = splashViewModel;
        this.sessionState = coroutineScope;
    }

    @Override
    public final d_2<w_2> create(Object value, d_2<?> continuation) {
        // Ignores value; the fresh instance copies only viewModel and sessionState.
        return (d_2<w_2>) (d_2) new SplashRefreshTokenContinuation(this.viewModel, this.sessionState, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Casting to RefreshTokenResponse throws ClassCastException for any other value type.
        return ((SplashRefreshTokenContinuation) (Object) create((RefreshTokenResponse) value, (d_2) completion)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j0_2.G(result);
        // All work is delegated to runAction with the captured sessionState.
        SplashViewModel.runAction(this.viewModel, this.sessionState);
        return w_2.a;
    }
}
