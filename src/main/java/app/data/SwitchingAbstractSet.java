/*
 * Base set that sends removeAll to SetHelpers.removeAll and retainAll to AbstractSet's own version
 * after a null check; mode is stored, but both branches of each switch run the same code.
 */
package app.data;

import collections.SetHelpers;

import java.util.AbstractSet;
import java.util.Collection;

public abstract class SwitchingAbstractSet extends AbstractSet {
    public final int mode;

    public SwitchingAbstractSet(int i) {
        this.mode = i;
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.mode) {
            case 0:
                return SetHelpers.removeAll(this, collection);
            default:
                return SetHelpers.removeAll(this, collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.mode) {
            case 0:
                // getClass makes a null collection throw NullPointerException right away.
                collection.getClass();
                return super.retainAll(collection);
            default:
                collection.getClass();
                return super.retainAll(collection);
        }
    }
}
