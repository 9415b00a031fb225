package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The changed flags a restarted composable hands to itself, through the runtime's own
 * updateChangedFlags, which Kotlin code outside the runtime cannot call.
 */
public final class ComposeChangedFlagsKt {
    private ComposeChangedFlagsKt() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
