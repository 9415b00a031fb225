/*
 * Coroutine body that writes a UTC time and an elapsed-realtime reading to a MutablePreferences as
 * two Long entries. create copies both captured numbers into a fresh instance bound to the
 * preferences, and invoke runs that copy at once. It completes without suspending and returns
 * Unit.
 */
package app.preferences2;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$setUtcTimeCalibrated$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class SetUtcTimeCalibratedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored unchanged next to utcTime, so the two readings always travel together through create.
    public final long elapsedRealtime;
    // Set only by create; it stays null on the template instance built by the constructor.
    public Object receiver;
    public final long utcTime;

    public SetUtcTimeCalibratedContinuation(long utcTime, long elapsedRealtime, Continuation<? super SetUtcTimeCalibratedContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.utcTime = utcTime;
        this.elapsedRealtime = elapsedRealtime;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SetUtcTimeCalibratedContinuation instance = new SetUtcTimeCalibratedContinuation(this.utcTime, this.elapsedRealtime, (Continuation) continuation);
        instance.receiver = value;
        return (Continuation<Unit>) ((Continuation) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a MutablePreferences, or the cast throws ClassCastException.
        return ((SetUtcTimeCalibratedContinuation) (Object) create((MutablePreferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value before either key is written.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.receiver;
        // Both keys change in the same edit, so the stored UTC value and its elapsed reading stay
        // matched. Each primitive is boxed to Long to fit the Long-typed keys.
        preferences.set(PreferencesRepository.PreferenceKeys.utcTimeCalibrated, new Long(this.utcTime));
        preferences.set(PreferencesRepository.PreferenceKeys.utcTimeCalibratedElapsedMillis, new Long(this.elapsedRealtime));
        return Unit.INSTANCE;
    }
}
