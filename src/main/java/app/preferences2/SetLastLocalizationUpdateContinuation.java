package app.preferences2;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import ws.w_2;

@e_2(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$setLastLocalizationUpdateTimestamp$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class SetLastLocalizationUpdateContinuation extends i_2 implements p_2 {
    public Object receiver;
    public final String timestamp;

    public SetLastLocalizationUpdateContinuation(String timestamp, d_2<? super SetLastLocalizationUpdateContinuation> continuation) {
        super(2, (d_2) continuation);
        this.timestamp = timestamp;
    }

    @Override
    public final d_2<w_2> create(Object value, d_2<?> continuation) {
        SetLastLocalizationUpdateContinuation instance = new SetLastLocalizationUpdateContinuation(this.timestamp, (d_2) continuation);
        // The preferences object passed to create becomes receiver for invokeSuspend.
        instance.receiver = value;
        return (d_2<w_2>) ((d_2) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be an o5.a_2, or the cast throws ClassCastException.
        return ((SetLastLocalizationUpdateContinuation) (Object) create((o5.a_2) value, (d_2) completion)).invokeSuspend(w_2.a);
    }

    // Stores timestamp under localizationLastUpdate exactly as given, without parsing it.
    @Override
    public final Object invokeSuspend(Object result) {
        j0_2.G(result);
        ((o5.a_2) this.receiver).d(PreferencesRepository.PreferenceKeys.localizationLastUpdate, this.timestamp);
        return w_2.a;
    }
}
