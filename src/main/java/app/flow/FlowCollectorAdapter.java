/*
 * Turns a send channel into a flow collector. Each emitted value is sent to the channel, so emit
 * suspends whenever send does.
 */
package app.flow;

import kotlinx.coroutines.channels.SendChannel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorAdapter<T> implements FlowCollector<T> {
    public final SendChannel<? super T> collector;

    public FlowCollectorAdapter(SendChannel<? super T> sendChannel) {
        this.collector = sendChannel;
    }

    @Override
    public final Object emit(T t2, Continuation<? super Unit> continuation) {
        Object send = this.collector.send(t2, continuation);
        // COROUTINE_SUSPENDED is passed through unchanged so that the caller suspends. A send that
        // completed is reported as Unit.
        if (send == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return send;
        }
        return Unit.INSTANCE;
    }
}
