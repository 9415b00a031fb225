/*
 * The contract between a slot and AbstractSlotPool. The pool calls tryAllocate to claim a slot and
 * release to free one, and resumes the continuations that release returns. Both calls are made
 * under the pool's lock.
 */
package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public abstract class Slot<F> {

    public abstract boolean tryAllocate(AbstractSlotPool<?> abstractSlotPool);

    public abstract Continuation<Unit>[] release(AbstractSlotPool<?> abstractSlotPool);
}
