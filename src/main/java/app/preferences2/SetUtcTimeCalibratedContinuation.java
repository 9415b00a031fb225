package app.preferences2;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import ws.w_2;

@e_2(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$setUtcTimeCalibrated$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class SetUtcTimeCalibratedContinuation extends i_2 implements p_2 {
    public final long elapsedRealtime;
    public Object receiver;
    public final long utcTime;

    // Order is utcTime then elapsedRealtime; both are long, so a swap still compiles.
    public SetUtcTimeCalibratedContinuation(long utcTime, long elapsedRealtime, d_2<? super SetUtcTimeCalibratedContinuation> continuation) {
        super(2, (d_2) continuation);
        this.utcTime = utcTime;
        this.elapsedRealtime = elapsedRealtime;
    }

    @Override
    public final d_2<w_2> create(Object value, d_2<?> continuation) {
        SetUtcTimeCalibratedContinuation instance = new SetUtcTimeCalibratedContinuation(this.utcTime, this.elapsedRealtime, (d_2) continuation);
        // The preferences object passed to create becomes receiver for invokeSuspend.
        instance.receiver = value;
        return (d_2<w_2>) ((d_2) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SetUtcTimeCalibratedContinuation) (Object) create((o5.a_2) value, (d_2) completion)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        j0_2.G(result);
        o5.a_2 preferences = (o5.a_2) this.receiver;
        // Both readings are written in one step, so a reader finds values from the same call.
        preferences.d(PreferencesRepository.PreferenceKeys.utcTimeCalibrated, new Long(this.utcTime));
        preferences.d(PreferencesRepository.PreferenceKeys.utcTimeCalibratedElapsedMillis, new Long(this.elapsedRealtime));
        return w_2.a;
    }
}
