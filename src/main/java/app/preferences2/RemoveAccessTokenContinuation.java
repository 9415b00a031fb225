package app.preferences2;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import ws.w_2;

@e_2(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$removeAccessToken$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class RemoveAccessTokenContinuation extends i_2 implements p_2 {
    public Object receiver;

    public RemoveAccessTokenContinuation(d_2<? super RemoveAccessTokenContinuation> continuation) {
        super(2, (d_2) continuation);
    }

    @Override
    public final d_2<w_2> create(Object value, d_2<?> continuation) {
        RemoveAccessTokenContinuation instance = new RemoveAccessTokenContinuation((d_2) continuation);
        // Receiver carries the preferences object from create into invokeSuspend.
        instance.receiver = value;
        return (d_2<w_2>) ((d_2) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be an o5.a_2, or the cast throws ClassCastException.
        return ((RemoveAccessTokenContinuation) (Object) create((o5.a_2) value, (d_2) completion)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j0_2.G(result);
        o5.a_2 preferences = (o5.a_2) this.receiver;
        // Token and its last-update timestamp are cleared together, so neither outlives the other.
        o5.d_2.a_2<String> tokenKey = PreferencesRepository.PreferenceKeys.accessToken;
        // Each remove is preceded by c(), the same for both keys.
        preferences.c();
        preferences.a_6.remove(tokenKey);
        o5.d_2.a_2<Long> timestampKey = PreferencesRepository.PreferenceKeys.accessTokenLastUpdate;
        preferences.c();
        preferences.a_6.remove(timestampKey);
        return w_2.a;
    }
}
