/*
 * Saves a screen name into a preferences editor as a two-argument suspend lambda. invoke hands its
 * MutablePreferences argument to create, which copies the captured screen into a new instance and
 * binds the editor, then runs invokeSuspend with Unit. That step rethrows any failed result;
 * otherwise it writes screen under deepLinkScreenKey, replacing any earlier value for that key,
 * and finishes without suspending.
 */
package app.preferences;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setDeepLinkScreen$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetDeepLinkScreenAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String screen;
    public Object editor;

    public SetDeepLinkScreenAction(String str, kotlin.coroutines.Continuation<? super SetDeepLinkScreenAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.screen = str;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // A new instance per run keeps each editor binding apart, so one lambda object can be
        // invoked for many edits.
        SetDeepLinkScreenAction setDeepLinkScreenAction = new SetDeepLinkScreenAction(this.screen, (kotlin.coroutines.Continuation) continuation);
        setDeepLinkScreenAction.editor = obj;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) setDeepLinkScreenAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetDeepLinkScreenAction) (Object) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.editor).set(RiderAppPreferencesRepository.PreferenceKeys.deepLinkScreenKey, this.screen);
        return Unit.INSTANCE;
    }
}
