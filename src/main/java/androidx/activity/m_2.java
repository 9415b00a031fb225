/*
 * Collects no-argument callbacks in d and runs them through a(). a() holds the lock object b while
 * it sets c, invokes each callback in list order and then empties the list.
 */
package androidx.activity;

import java.util.ArrayList;

/**
 * Runs and clears all pending callbacks once, under a lock.
 */
public final class m_2 {
    public boolean c;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> a;
    public final Object b;
    public final ArrayList d;

    public m_2(c_2 callback) {
        a = callback;
        b = new Object();
        d = new ArrayList<>();
    }

    public final void a() {
        synchronized (b) {
            c = true;
            for (kotlin.jvm.functions.Function0 listener : (ArrayList<kotlin.jvm.functions.Function0>) d) {
                listener.invoke();
            }
            // Clearing after the loop means each queued callback runs once.
            d.clear();
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
        }
    }
}
