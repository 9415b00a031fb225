/*
 * Arity-one suspend lambda that does nothing and returns Unit.
 * NetworkRequestRunner.execute$default supplies it as onStart when mask bit 2 is set.
 */
package app.usecases;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/* compiled from: SendNetworkRequestUseCase.kt */
@DebugMetadata(c = "tormevan.core.usecases.SendNetworkRequestUseCase$invoke$1", f = "SendNetworkRequestUseCase.kt", l = {}, m = "invokeSuspend")
public final class SendRequestStep1 extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public SendRequestStep1(Continuation<? super SendRequestStep1> continuation) {
        super(1, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Continuation<? super Unit> continuation) {
        // Each call builds a new instance tied to the given continuation, then runs the body
        // directly with Unit rather than going through create.
        return new SendRequestStep1((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendRequestStep1((Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown. Otherwise the result is Unit, with no suspension.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
