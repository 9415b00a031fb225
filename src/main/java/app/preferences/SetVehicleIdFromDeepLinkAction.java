/*
 * Puts a vehicle id string into a preferences editor through a two-argument suspend lambda. invoke
 * binds the MutablePreferences argument via create, which returns a new instance carrying
 * vehicleId, then runs invokeSuspend with Unit. invokeSuspend rethrows a failed result, writes
 * vehicleId under vehicleIdFromDeepLinkKey and returns Unit at once, so the whole edit happens in
 * one call.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setVehicleIdFromDeepLink$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetVehicleIdFromDeepLinkAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String vehicleId;
    // This field is null until create assigns it; invokeSuspend calls set on it, so it must be
    // bound first.
    public Object editor;

    public SetVehicleIdFromDeepLinkAction(String str, kotlin.coroutines.Continuation<? super SetVehicleIdFromDeepLinkAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.vehicleId = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Carrying vehicleId into the copy lets the new instance write the same value the original
        // captured.
        SetVehicleIdFromDeepLinkAction setVehicleIdFromDeepLinkAction = new SetVehicleIdFromDeepLinkAction(this.vehicleId, (kotlin.coroutines.Continuation) continuation);
        setVehicleIdFromDeepLinkAction.editor = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) setVehicleIdFromDeepLinkAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetVehicleIdFromDeepLinkAction) (Object) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(RiderAppPreferencesRepository.PreferenceKeys.vehicleIdFromDeepLinkKey, this.vehicleId);
        return Unit.INSTANCE;
    }
}
