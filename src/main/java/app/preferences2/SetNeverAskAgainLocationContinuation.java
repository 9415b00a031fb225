package app.preferences2;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import ws.w_2;

@e_2(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$setNeverAskAgainLocationPermission$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class SetNeverAskAgainLocationContinuation extends i_2 implements p_2 {
    public final boolean neverAskAgain;
    public Object receiver;

    public SetNeverAskAgainLocationContinuation(boolean neverAskAgain, d_2<? super SetNeverAskAgainLocationContinuation> continuation) {
        super(2, (d_2) continuation);
        this.neverAskAgain = neverAskAgain;
    }

    @Override
    public final d_2<w_2> create(Object value, d_2<?> continuation) {
        SetNeverAskAgainLocationContinuation instance = new SetNeverAskAgainLocationContinuation(this.neverAskAgain, (d_2) continuation);
        // The preferences object passed to create becomes receiver for invokeSuspend.
        instance.receiver = value;
        return (d_2<w_2>) ((d_2) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be an o5.a_2, or the cast throws ClassCastException.
        return ((SetNeverAskAgainLocationContinuation) (Object) create((o5.a_2) value, (d_2) completion)).invokeSuspend(w_2.a);
    }

    // Writes the flag as is; false is stored, not removed.
    @Override
    public final Object invokeSuspend(Object result) {
        j0_2.G(result);
        ((o5.a_2) this.receiver).d(PreferencesRepository.PreferenceKeys.neverAskAgainLocation, this.neverAskAgain);
        return w_2.a;
    }
}
