/*
 * Orders lists by size from largest to smallest by comparing the second list's size with the
 * first's; for sizes 3 and 1, compareValues(1, 3) is negative, so the size-3 list comes first, and
 * equal sizes compare as 0.
 */
package sharing.map.coroutines;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;

public final class ListSizeDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((List) second).size(), ((List) first).size());
    }
}
