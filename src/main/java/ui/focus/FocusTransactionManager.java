/*
 * Collects pending focus changes in three insertion-ordered sets and schedules a
 * FocusTransactionCallback, which refers back to this manager, through the scheduler it is given.
 * The scheduler is cast to a Function1 over a Function0, so construction throws ClassCastException
 * if it is not one. addPending ignores an entry already present in the set it is handed.
 */
package ui.focus;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FocusTransactionManager {
    public final LinkedHashSet activeSet;
    public final LinkedHashSet deactivatedSet;
    public final FocusTransactionCallback listener;
    public final Function1<Function0<Unit>, Unit> invalidate;
    public final LinkedHashSet pendingSet;

    public FocusTransactionManager(ChangeScheduler scheduler) {
        this.invalidate = (Function1<Function0<Unit>, Unit>) (Function1) scheduler;
        this.activeSet = new LinkedHashSet();
        this.deactivatedSet = new LinkedHashSet();
        this.pendingSet = new LinkedHashSet();
        FocusTransactionCallback callback = new FocusTransactionCallback(this);
        this.listener = callback;
    }

    // The callback is scheduled only when the first pending entry across all sets is added.
    public final void addPending(LinkedHashSet linkedHashSet, Object obj) {
        if (linkedHashSet.contains(obj)) {
            return;
        }
        linkedHashSet.add(obj);
        int size = this.activeSet.size();
        int size2 = this.deactivatedSet.size();
        int i = size + size2;
        // Sum of the three set sizes after the add. With all sets empty, adding to activeSet gives
        // 1 and schedules the callback; a second entry anywhere gives 2 and schedules nothing.
        if (this.pendingSet.size() + i != 1) {
            return;
        }
        FocusTransactionCallback callback = this.listener;
        this.invalidate.invoke(callback);
    }
}
