/*
 * A ChannelFlowOperator whose own collection hands each value straight from the upstream flow to
 * the collector. It adds no transformation, and dropChannelOperators returns that upstream flow.
 * create builds a copy with a new context, capacity and overflow policy over the same upstream.
 * The second constructor fills in defaults for the arguments selected by a bitmask.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectingFlow<T> extends ChannelFlowOperator<T, T> {
    @Override
    public final Flow<T> dropChannelOperators() {
        return this.flow;
    }

    public CollectingFlow(int i2, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, Flow flow) {
        super(flow, coroutineContext, i2, bufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        // A suspended upstream collect is passed back to the caller as COROUTINE_SUSPENDED. Any
        // other result is replaced by Unit.
        Object collect = this.flow.collect(flowCollector, continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ChannelFlow<T> create(CoroutineContext coroutineContext, int i2, BufferOverflow bufferOverflow) {
        return new CollectingFlow<>(i2, coroutineContext, bufferOverflow, this.flow);
    }

    public CollectingFlow(Flow flow, CoroutineContext coroutineContext, int i2, BufferOverflow bufferOverflow, int i4) {
        // Bit 2 selects EmptyCoroutineContext, bit 4 selects capacity -3, and bit 8 selects
        // BufferOverflow.SUSPEND. For example, a mask of 14 replaces all three arguments, while a
        // mask of 0 keeps every argument as passed.
        super(flow, (i4 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i4 & 4) != 0 ? -3 : i2, (i4 & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }
}
