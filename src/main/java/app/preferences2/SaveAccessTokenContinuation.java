/*
 * Coroutine body that writes the captured access token and the current wall-clock time to a
 * MutablePreferences. create copies the token into a new instance that is bound to the
 * preferences, and invoke runs that copy immediately. The body finishes without suspending.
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

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$saveAccessToken$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveAccessTokenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fixed at construction and carried into every copy that create makes.
    public final String accessToken;
    // Set only by create; it stays null on the template instance built by the constructor.
    public Object receiver;

    public SaveAccessTokenContinuation(String accessToken, Continuation<? super SaveAccessTokenContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.accessToken = accessToken;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SaveAccessTokenContinuation instance = new SaveAccessTokenContinuation(this.accessToken, (Continuation) continuation);
        instance.receiver = value;
        return (Continuation<Unit>) ((Continuation) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a MutablePreferences, or the cast throws ClassCastException.
        return ((SaveAccessTokenContinuation) (Object) create((MutablePreferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value before any write happens.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.receiver;
        // Token and timestamp change in the same edit. The time comes from
        // System.currentTimeMillis at the moment of writing, so it records when the token was
        // stored, not when it was issued.
        preferences.set(PreferencesRepository.PreferenceKeys.accessToken, this.accessToken);
        preferences.set(PreferencesRepository.PreferenceKeys.accessTokenLastUpdate, new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
