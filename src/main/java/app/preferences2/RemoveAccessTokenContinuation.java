package app.preferences2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.core.data.apppreferences.AppPreferencesRepository$removeAccessToken$2", f = "AppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
public final class RemoveAccessTokenContinuation extends SuspendLambda implements Function2 {
    public Object receiver;

    public RemoveAccessTokenContinuation(Continuation<? super RemoveAccessTokenContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        RemoveAccessTokenContinuation instance = new RemoveAccessTokenContinuation((Continuation) continuation);
        // Receiver carries the preferences object from create into invokeSuspend.
        instance.receiver = value;
        return (Continuation<Unit>) ((Continuation) instance);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The value must be an o5.a_2, or the cast throws ClassCastException.
        return ((RemoveAccessTokenContinuation) (Object) create((o5.a_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        o5.a_2 preferences = (o5.a_2) this.receiver;
        // Token and its last-update timestamp are cleared together, so neither outlives the other.
        o5.d_2.a_2<String> tokenKey = PreferencesRepository.PreferenceKeys.accessToken;
        // Each remove is preceded by c(), the same for both keys.
        preferences.c();
        preferences.a_6.remove(tokenKey);
        o5.d_2.a_2<Long> timestampKey = PreferencesRepository.PreferenceKeys.accessTokenLastUpdate;
        preferences.c();
        preferences.a_6.remove(timestampKey);
        return Unit.INSTANCE;
    }
}
