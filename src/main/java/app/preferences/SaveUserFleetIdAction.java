/*
 * Stores a fleet id into a preferences editor as a two-argument suspend lambda. invoke casts its
 * first argument to MutablePreferences, makes a fresh instance through create with that editor
 * bound, and runs invokeSuspend on it with Unit. invokeSuspend rethrows a failed incoming result,
 * then writes the id boxed as an Integer under userFleetIdKey and returns Unit at once, never
 * suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$saveUserFleetId$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SaveUserFleetIdAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int fleetId;
    // Only create sets this field, and invokeSuspend calls set on it, so an instance must come
    // from create before it runs.
    public Object editor;

    public SaveUserFleetIdAction(int i, kotlin.coroutines.Continuation<? super SaveUserFleetIdAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fleetId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        SaveUserFleetIdAction saveUserFleetIdAction = new SaveUserFleetIdAction(this.fleetId, (kotlin.coroutines.Continuation) continuation);
        saveUserFleetIdAction.editor = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) saveUserFleetIdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveUserFleetIdAction) (Object) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(RiderAppPreferencesRepository.PreferenceKeys.userFleetIdKey, new Integer(this.fleetId));
        return Unit.INSTANCE;
    }
}
