/*
 * Describes a flow that can merge a new context, buffer capacity and overflow policy into itself,
 * returning the resulting flow from fuse. DefaultImpls fills in any arguments a caller left out,
 * picked by a bit mask, before delegating to fuse.
 */
package app.flow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface FusibleFlow<T> extends Flow<T> {
    Flow<T> fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    /**
     * Calls {@link FusibleFlow#fuse} with the defaults for every argument whose bit is set in {@code mask}.
     */
    final class DefaultImpls {
        /**
         * Each mask bit stands for one argument: mask 6 keeps the given context but defaults
         * capacity and overflow, while mask 0 passes all three through.
         */
        public static Flow fuse$default(FusibleFlow fusibleFlow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow, int mask) {
            if ((mask & 1) != 0) {
                coroutineContext = EmptyCoroutineContext.INSTANCE;
            }
            if ((mask & 2) != 0) {
                capacity = -3;
            }
            if ((mask & 4) != 0) {
                bufferOverflow = BufferOverflow.SUSPEND;
            }
            return fusibleFlow.fuse(coroutineContext, capacity, bufferOverflow);
        }
    }
}
