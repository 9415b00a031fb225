/*
 * Writes a default area id into a preferences editor from a two-argument suspend lambda. invoke
 * casts the first argument to MutablePreferences and the second to a continuation, builds a fresh
 * instance through create with areaId copied and the editor bound, and calls invokeSuspend with
 * Unit. invokeSuspend rethrows a failed result before writing, then stores areaId as a boxed
 * Integer under subscriptionsDefaultAreaIdKey and returns Unit without suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setSubscriptionsDefaultAreaId$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetSubscriptionsDefaultAreaIdAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int areaId;
    public Object editor;

    public SetSubscriptionsDefaultAreaIdAction(int i, kotlin.coroutines.Continuation<? super SetSubscriptionsDefaultAreaIdAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.areaId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        SetSubscriptionsDefaultAreaIdAction setSubscriptionsDefaultAreaIdAction = new SetSubscriptionsDefaultAreaIdAction(this.areaId, (kotlin.coroutines.Continuation) continuation);
        setSubscriptionsDefaultAreaIdAction.editor = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) setSubscriptionsDefaultAreaIdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetSubscriptionsDefaultAreaIdAction) (Object) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Because the failed result is rethrown first, a failed resume leaves the editor
        // untouched.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(RiderAppPreferencesRepository.PreferenceKeys.subscriptionsDefaultAreaIdKey, new Integer(this.areaId));
        // Any int is stored as given, including 0 or a negative value; for example, 7 is written
        // as Integer 7.
        return Unit.INSTANCE;
    }
}
