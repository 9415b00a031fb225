/*
 * Coroutine body that stores the captured timestamp string under the localization last-update key
 * of a MutablePreferences. invoke passes the preferences to create, which makes a fresh copy
 * holding the same string. That copy is then run at once and returns Unit without suspending.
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

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$setLastLocalizationUpdateTimestamp$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class SetLastLocalizationUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; it stays null on the template instance built by the constructor.
    public Object receiver;
    // Written as given; this class does not parse or check the string's format.
    public final String timestamp;

    public SetLastLocalizationUpdateContinuation(String timestamp, Continuation<? super SetLastLocalizationUpdateContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.timestamp = timestamp;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance per call keeps each edit's receiver apart from the template and from
        // other concurrent edits.
        SetLastLocalizationUpdateContinuation instance = new SetLastLocalizationUpdateContinuation(this.timestamp, (Continuation) continuation);
        instance.receiver = value;
        return (Continuation<Unit>) ((Continuation) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a MutablePreferences, or the cast throws ClassCastException.
        return ((SetLastLocalizationUpdateContinuation) (Object) create((MutablePreferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value, so nothing is written when the resume value is a
        // failure.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.receiver).set(PreferencesRepository.PreferenceKeys.localizationLastUpdate, this.timestamp);
        return Unit.INSTANCE;
    }
}
