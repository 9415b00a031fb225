/*
 * Writes true under userRatedUsKey in a preferences editor through a two-argument suspend lambda.
 * invoke builds a new instance through create with the editor bound, then runs invokeSuspend with
 * Unit. invokeSuspend rethrows a failed result and otherwise sets the key, returning Unit without
 * suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$userRatedUs$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class UserRatedUsAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;

    public UserRatedUsAction(kotlin.coroutines.Continuation<? super UserRatedUsAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Nothing is captured, so create passes only the continuation; each run still gets its own
        // instance and editor.
        UserRatedUsAction userRatedUsAction = new UserRatedUsAction((kotlin.coroutines.Continuation) continuation);
        userRatedUsAction.editor = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) userRatedUsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserRatedUsAction) (Object) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(RiderAppPreferencesRepository.PreferenceKeys.userRatedUsKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
