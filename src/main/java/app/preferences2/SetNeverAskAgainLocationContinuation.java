/*
 * Coroutine body that stores the captured boolean under the never-ask-again location key of a
 * MutablePreferences. invoke uses create to bind the preferences to a fresh copy carrying the same
 * flag, then runs it immediately. The body completes without suspending and returns Unit.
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

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$setNeverAskAgainLocationPermission$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class SetNeverAskAgainLocationContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Fixed at construction and copied into each instance that create builds; both true and false
    // are written as they are.
    public final boolean neverAskAgain;
    // Set only by create; it stays null on the template instance built by the constructor.
    public Object receiver;

    public SetNeverAskAgainLocationContinuation(boolean neverAskAgain, Continuation<? super SetNeverAskAgainLocationContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.neverAskAgain = neverAskAgain;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A fresh instance per call gives each edit its own receiver instead of sharing the
        // template's.
        SetNeverAskAgainLocationContinuation instance = new SetNeverAskAgainLocationContinuation(this.neverAskAgain, (Continuation) continuation);
        instance.receiver = value;
        return (Continuation<Unit>) ((Continuation) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be a MutablePreferences, or the cast throws ClassCastException.
        return ((SetNeverAskAgainLocationContinuation) (Object) create((MutablePreferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value before the flag is written.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.receiver).set(PreferencesRepository.PreferenceKeys.neverAskAgainLocation, this.neverAskAgain);
        return Unit.INSTANCE;
    }
}
