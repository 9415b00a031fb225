/*
 * Two helpers: one freezes a snapshot of a map, and the other wraps a coroutine scope and stores
 * it as a composer's remembered value.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import kotlinx.coroutines.CoroutineScope;

public final class MapUtils {
    /**
     * The copy is taken first, so later changes to the argument do not show through, and writes
     * through the result throw UnsupportedOperationException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Returns the same canceller instance that was passed to updateRememberedValue.
     */
    public static CompositionScopedCoroutineScopeCanceller createRegisteredNode(CoroutineScope scope, Composer composerImpl) {
        CompositionScopedCoroutineScopeCanceller node = new CompositionScopedCoroutineScopeCanceller(scope);
        composerImpl.updateRememberedValue(node);
        return node;
    }
}
