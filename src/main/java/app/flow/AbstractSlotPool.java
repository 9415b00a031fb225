/*
 * Hands out reusable slots to collectors and keeps count of them. allocate and free change slots,
 * nCollectors and nextIndex only while holding the pool's monitor, and do the rest of their work
 * after releasing it. allocate then raises the optional subscription count. free resumes the
 * continuations that the slot's release returned and then lowers the count. getSubscriptionCount
 * creates that count lazily, so a pool whose count is never requested skips those updates
 * entirely.
 */
package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.Arrays;

public abstract class AbstractSlotPool<S extends Slot<?>> {
    public S[] slots;
    public int nCollectors;
    public int nextIndex;
    public SubscriptionCountState subscriptionCount;

    /**
     * The state starts at the nCollectors value read under the lock. Later changes reach it only
     * through the adjustCount calls made in allocate and free.
     */
    public final SubscriptionCountState getSubscriptionCount() {
        SubscriptionCountState subscriptionCountState;
        synchronized (this) {
            subscriptionCountState = this.subscriptionCount;
            if (subscriptionCountState == null) {
                subscriptionCountState = new SubscriptionCountState(this.nCollectors);
                this.subscriptionCount = subscriptionCountState;
            }
        }
        return subscriptionCountState;
    }

    public final S allocate() {
        Slot[] sArr;
        Slot s;
        SubscriptionCountState subscriptionCountState;
        synchronized (this) {
            sArr = this.slots;
            if (sArr == null) {
                sArr = newSlotArray();
                this.slots = (S[]) sArr;
            } else if (this.nCollectors >= sArr.length) {
                Object[] copyOf = Arrays.copyOf(sArr, sArr.length * 2);
                this.slots = (S[]) copyOf;
                sArr = (Slot[]) copyOf;
            }
            int i2 = this.nextIndex;
            // Scan circularly from the last position for a slot that accepts this pool
            while (true) {
                s = sArr[i2];
                if (s == null) {
                    S s2 = newSlot();
                    sArr[i2] = s2;
                    s = s2;
                }
                i2++;
                if (i2 >= sArr.length) {
                    i2 = 0;
                }
                // The loop ends only when some slot's tryAllocate accepts this pool. The index has
                // already moved past the current slot and wraps to 0 at the end of the array.
                if (s.tryAllocate(this)) {
                    break;
                }
            }
            // nextIndex is left just past the slot that was taken, so the next allocation starts
            // its scan there.
            this.nextIndex = i2;
            this.nCollectors++;
            subscriptionCountState = this.subscriptionCount;
        }
        // The count is read under the lock but adjusted after the lock is released. It stays null
        // until getSubscriptionCount has been called.
        if (subscriptionCountState != null) {
            subscriptionCountState.adjustCount(1);
        }
        return (S) s;
    }

    public final void free(S s) {
        SubscriptionCountState subscriptionCountState;
        Continuation<Unit>[] continuations;
        synchronized (this) {
            int i2 = this.nCollectors - 1;
            this.nCollectors = i2;
            subscriptionCountState = this.subscriptionCount;
            // When the last collector leaves, the next scan restarts at index 0.
            if (i2 == 0) {
                this.nextIndex = 0;
            }
            continuations = s.release(this);
        }
        // The continuations are resumed with Unit outside the lock, and null entries are skipped.
        // The count is lowered only after they have been resumed.
        for (Continuation<Unit> continuation : continuations) {
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        if (subscriptionCountState != null) {
            subscriptionCountState.adjustCount(-1);
        }
    }

    public abstract S newSlot();

    public abstract Slot[] newSlotArray();
}
