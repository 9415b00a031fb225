/*
 * Records a loyalty join id in a preferences editor, written as a suspend lambda that takes the
 * editor and a continuation. invoke passes both to create, which returns a fresh instance with
 * joinId copied and the editor bound, and runs its invokeSuspend with Unit. invokeSuspend rethrows
 * a failed incoming result, then stores joinId as a boxed Integer under
 * loyaltyJoinIdForLevelFinishedDialogKey and returns Unit without suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setLoyaltyJoinIdForLevelFinishedDialog$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetLoyaltyJoinIdForLevelFinishedDialogAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int joinId;
    // Holds the MutablePreferences receiver; only create assigns it, and invokeSuspend reads it.
    public Object editor;

    public SetLoyaltyJoinIdForLevelFinishedDialogAction(int i, kotlin.coroutines.Continuation<? super SetLoyaltyJoinIdForLevelFinishedDialogAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.joinId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        SetLoyaltyJoinIdForLevelFinishedDialogAction setLoyaltyJoinIdForLevelFinishedDialogAction = new SetLoyaltyJoinIdForLevelFinishedDialogAction(this.joinId, (kotlin.coroutines.Continuation) continuation);
        setLoyaltyJoinIdForLevelFinishedDialogAction.editor = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) setLoyaltyJoinIdForLevelFinishedDialogAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to MutablePreferences here, so any other type throws
        // ClassCastException before anything is written.
        return ((SetLoyaltyJoinIdForLevelFinishedDialogAction) (Object) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(RiderAppPreferencesRepository.PreferenceKeys.loyaltyJoinIdForLevelFinishedDialogKey, new Integer(this.joinId));
        return Unit.INSTANCE;
    }
}
