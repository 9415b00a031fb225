/*
 * Sets a camera-permission flag in a preferences editor through a two-argument suspend lambda.
 * invoke creates a new instance bound to the given MutablePreferences, copying neverAskAgain, and
 * runs invokeSuspend on it with Unit. invokeSuspend rethrows a failed result and otherwise stores
 * the flag under neverAskAgainCameraPermissionKey, then returns Unit without suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setNeverAskAgainCameraPermission$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetNeverAskAgainCameraPermissionAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // The flag is written as given, so false overwrites an earlier true rather than leaving it in
    // place.
    public final boolean neverAskAgain;
    public Object editor;

    public SetNeverAskAgainCameraPermissionAction(boolean z, kotlin.coroutines.Continuation<? super SetNeverAskAgainCameraPermissionAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.neverAskAgain = z;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        SetNeverAskAgainCameraPermissionAction setNeverAskAgainCameraPermissionAction = new SetNeverAskAgainCameraPermissionAction(this.neverAskAgain, (kotlin.coroutines.Continuation) continuation);
        // The editor is bound on the new instance, not on this one, so the same lambda can be
        // invoked again for another edit.
        setNeverAskAgainCameraPermissionAction.editor = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) setNeverAskAgainCameraPermissionAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNeverAskAgainCameraPermissionAction) (Object) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(RiderAppPreferencesRepository.PreferenceKeys.neverAskAgainCameraPermissionKey, this.neverAskAgain);
        return Unit.INSTANCE;
    }
}
