package collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * The removal that the app's sets share.
 */
public final class SetHelpers {

    private SetHelpers() {
    }

    /**
     * Removes from set every element that collection holds and tells whether set changed. A set
     * larger than the set it is removed from is asked about each element instead, which costs
     * fewer lookups.
     */
    public static boolean removeAll(Set<?> set, Collection<?> collection) {
        boolean changed = false;
        if (collection instanceof Set && collection.size() > set.size()) {
            for (Iterator<?> it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
        } else {
            for (Object element : collection) {
                changed |= set.remove(element);
            }
        }
        return changed;
    }
}
