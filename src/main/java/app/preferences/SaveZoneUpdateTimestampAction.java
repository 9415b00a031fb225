/*
 * Writes a timestamp and a zone id into a preferences editor as a two-argument suspend lambda.
 * invoke binds the editor through create, which builds a fresh instance carrying both captured
 * values, then runs invokeSuspend with Unit. invokeSuspend rethrows a failed result first, so
 * neither key is touched on failure, then sets both keys in the same editor and returns Unit
 * without suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$saveZoneUpdateTimestamp$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SaveZoneUpdateTimestampAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final long timestamp;
    public final String zoneId;
    // Receiver bound by create; it is null until then, and invokeSuspend calls set on it.
    public Object editor;

    public SaveZoneUpdateTimestampAction(long j, String str, kotlin.coroutines.Continuation<? super SaveZoneUpdateTimestampAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.timestamp = j;
        this.zoneId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        SaveZoneUpdateTimestampAction saveZoneUpdateTimestampAction = new SaveZoneUpdateTimestampAction(this.timestamp, this.zoneId, (kotlin.coroutines.Continuation) continuation);
        saveZoneUpdateTimestampAction.editor = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) saveZoneUpdateTimestampAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveZoneUpdateTimestampAction) (Object) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.editor;
        // The timestamp is boxed as a Long and zoneId goes under zoneLanguageCodeKey; for example,
        // the values 42 and "de" set both entries in one edit.
        preferences.set(RiderAppPreferencesRepository.PreferenceKeys.zoneUpdateTimestampKey, new Long(this.timestamp));
        preferences.set(RiderAppPreferencesRepository.PreferenceKeys.zoneLanguageCodeKey, this.zoneId);
        return Unit.INSTANCE;
    }
}
