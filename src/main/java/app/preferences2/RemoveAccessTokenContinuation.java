/*
 * Coroutine body that deletes the access token and its last-update timestamp from a DataStore
 * MutablePreferences. invoke calls create to bind the preferences to a fresh instance and then
 * runs invokeSuspend on that copy straight away. The body never suspends, so the call finishes and
 * returns Unit in one step.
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

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$removeAccessToken$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class RemoveAccessTokenContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. An instance built by the constructor alone leaves this field null, so
    // invokeSuspend must run on a created copy.
    public Object receiver;

    public RemoveAccessTokenContinuation(Continuation<? super RemoveAccessTokenContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        RemoveAccessTokenContinuation instance = new RemoveAccessTokenContinuation((Continuation) continuation);
        instance.receiver = value;
        return (Continuation<Unit>) ((Continuation) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a MutablePreferences, or the cast throws ClassCastException.
        return ((RemoveAccessTokenContinuation) (Object) create((MutablePreferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the resume value carries one, before any key is touched.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.receiver;
        Preferences.Key<String> tokenKey = PreferencesRepository.PreferenceKeys.accessToken;
        // Both removals happen in the same edit, so the token and its timestamp are cleared
        // together rather than one being left behind.
        preferences.remove(tokenKey);
        Preferences.Key<Long> timestampKey = PreferencesRepository.PreferenceKeys.accessTokenLastUpdate;
        preferences.remove(timestampKey);
        return Unit.INSTANCE;
    }
}
