package app.flow;

import core.Unit;

import app.coroutines.Continuation;

import flow.Flow;
import flow.FlowCollector;

import functions.Function3;

import intrinsics.CoroutineSingletons;

import util.CoroutineUtils;

public final class ScopedFlow implements Flow {
    public final Function3 block;

    public ScopedFlow(Function3 function3) {
        this.block = function3;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ScopedFlowBody body = new ScopedFlowBody(this.block, flowCollector, null);
        ScopedCoroutine scopedCoroutine = new ScopedCoroutine(continuation, continuation.getContext());
        Object result = CoroutineUtils.startUndispatched(scopedCoroutine, scopedCoroutine, body);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
