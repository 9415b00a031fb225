package app.preferences2;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import ws.w_2;

@e_2(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$saveAccessToken$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveAccessTokenContinuation extends i_2 implements p_2 {
    public final String accessToken;
    public Object receiver;

    public SaveAccessTokenContinuation(String accessToken, d_2<? super SaveAccessTokenContinuation> continuation) {
        super(2, (d_2) continuation);
        this.accessToken = accessToken;
    }

    @Override
    public final d_2<w_2> create(Object value, d_2<?> continuation) {
        SaveAccessTokenContinuation instance = new SaveAccessTokenContinuation(this.accessToken, (d_2) continuation);
        // The preferences object passed to create becomes receiver for invokeSuspend.
        instance.receiver = value;
        return (d_2<w_2>) ((d_2) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be an o5.a_2, or the cast throws ClassCastException.
        return ((SaveAccessTokenContinuation) (Object) create((o5.a_2) value, (d_2) completion)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j0_2.G(result);
        o5.a_2 preferences = (o5.a_2) this.receiver;
        preferences.d(PreferencesRepository.PreferenceKeys.accessToken, this.accessToken);
        // Wall-clock milliseconds at save time, paired with the token just written.
        preferences.d(PreferencesRepository.PreferenceKeys.accessTokenLastUpdate, new Long(System.currentTimeMillis()));
        return w_2.a;
    }
}
