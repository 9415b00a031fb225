package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

public final class SubscriptionCountState extends SharedFlowImpl<Integer> implements StateFlow<Integer> {
    public SubscriptionCountState(int i2) {
        // Replays one value. The starting count is emitted at once, so getValue always finds a
        // value.
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(Integer.valueOf(i2));
    }

    // Returns the last replayed value
    @Override
    public final Integer getValue() {
        Integer value;
        synchronized (this) {
            // The newest element of the buffer.
            value = ((Number) getLastReplayedLocked()).intValue();
        }
        return value;
    }

    // Java sees SharedFlow's and Flow's collect as two methods; the raw form overrides both.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return super.collect(collector, continuation);
    }

    public final void adjustCount(int i2) {
        // Reading and re-emitting happen under one lock, so concurrent adjustments cannot lose an
        // update.
        synchronized (this) {
            tryEmit(((Number) getLastReplayedLocked()).intValue() + i2);
        }
    }
}
