/*
 * A flow built from a three-argument block. Each collect wraps the block and the collector in a
 * ScopedFlowBody, runs it inside a new ScopedCoroutine that shares the caller's continuation and
 * context, and starts it undispatched on the current thread. Collection completes or suspends
 * together with that body.
 */
package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.intrinsics.UndispatchedKt;

public final class ScopedFlow implements Flow {
    public final Function3 block;

    public ScopedFlow(Function3 function3) {
        this.block = function3;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ScopedFlowBody body = new ScopedFlowBody(this.block, flowCollector, null);
        ScopedCoroutine scopedCoroutine = new ScopedCoroutine(continuation, continuation.getContext());
        // The body starts undispatched, so it runs on the calling thread until its first
        // suspension. A suspension is passed back unchanged, and any completed value is replaced
        // by Unit.
        Object result = UndispatchedKt.startUndispatchedOrReturn(scopedCoroutine, scopedCoroutine, body);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
