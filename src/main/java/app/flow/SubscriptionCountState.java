package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;

import flow.BufferedSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SubscriptionCountState extends BufferedSharedFlow<Integer> implements StateFlow {
    public SubscriptionCountState(int i2) {
        // Replays one value. The starting count is emitted at once, so getValue always finds a
        // value.
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(Integer.valueOf(i2));
    }

    // Returns the last replayed value
    @Override
    public final Object getValue() {
        Integer value;
        synchronized (this) {
            Object[] objArr = this.buffer;
            // Position of the newest element, head + bufferSize - 1, masked by length - 1, which
            // assumes a power-of-two buffer length. Head 5, size 1, length 2 gives 5 & 1 = 1.
            int index = (int) (this.replayIndex + (int) (getHead() + bufferSize - this.replayIndex) - 1L);
            value = ((Number) objArr[objArr.length - 1 & index]).intValue();
        }
        return value;
    }

    public final void adjustCount(int i2) {
        // Reading and re-emitting happen under one lock, so concurrent adjustments cannot lose an
        // update.
        synchronized (this) {
            Object[] objArr = this.buffer;
            int index = (int) (this.replayIndex + (int) (getHead() + bufferSize - this.replayIndex) - 1L);
            tryEmit(((Number) objArr[objArr.length - 1 & index]).intValue() + i2);
        }
    }
}
