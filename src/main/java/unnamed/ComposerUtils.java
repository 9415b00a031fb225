/*
 * Three small wrappers: a drag call with the default priority, string concatenation, and a fixed
 * sequence that closes four replaceable groups and one node on a composer.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

import androidx.compose.runtime.Composer;

public final class ComposerUtils {
    /**
     * Passes MutatePriority.Default as the mode and returns host.drag's result unchanged.
     */
    public static Object runInDefaultMode(androidx.compose.foundation.gestures.DraggableState host, kotlin.jvm.functions.Function2 block, kotlin.coroutines.Continuation continuation) {
        return host.drag(MutatePriority.Default, block, continuation);
    }

    public static String concatStringAndValue(String prefix, Object value) {
        // StringBuilder.append(Object) writes a null value as "null", and ("id=", 7) gives "id=7".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static void endAllGroups(Composer composer) {
        // The ends must mirror the caller's starts in reverse, since Compose groups nest: two
        // groups, then the node, then two outer groups.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
