/*
 * Arity-two suspend lambda that ignores the Throwable it receives and yields Boolean.FALSE.
 * NetworkRequestRunner.execute$default installs it as onError when mask bit 16 is set.
 */
package app.usecases;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: SendNetworkRequestUseCase.kt */
@DebugMetadata(c = "tormevan.core.usecases.SendNetworkRequestUseCase$invoke$3", f = "SendNetworkRequestUseCase.kt", l = {}, m = "invokeSuspend")
public final class SendRequestErrorHandler extends SuspendLambda implements Function2<Throwable, Continuation<? super Boolean>, Object> {
    public SendRequestErrorHandler(Continuation<? super SendRequestErrorHandler> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Throwable error, Continuation<? super Boolean> continuation) {
        // The error is discarded. A fresh instance bound to the caller's continuation runs its
        // body at once, with Unit as the resume value.
        return new SendRequestErrorHandler((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendRequestErrorHandler((Continuation) continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows only when the resume value is a failed Result. The body has no
        // suspension point, so FALSE comes back synchronously.
        ResultKt.throwOnFailure(obj);
        return Boolean.FALSE;
    }
}
