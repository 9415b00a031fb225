/*
 * Arity-two suspend lambda that ignores the value it is given and returns Unit.
 * NetworkRequestRunner.execute$default uses it as onSuccess when mask bit 8 is set.
 */
package app.usecases;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: SendNetworkRequestUseCase.kt */
@DebugMetadata(c = "tormevan.core.usecases.SendNetworkRequestUseCase$invoke$2", f = "SendNetworkRequestUseCase.kt", l = {}, m = "invokeSuspend")
public final class SendRequestStep2 extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public SendRequestStep2(Continuation<? super SendRequestStep2> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Continuation<? super Unit> continuation) {
        // The incoming value is dropped; only the continuation is kept for the new instance.
        return new SendRequestStep2((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create also ignores its first argument, so no value ever reaches invokeSuspend.
        return (Continuation<Unit>) (Continuation) new SendRequestStep2((Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here; otherwise the body ends at once.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
