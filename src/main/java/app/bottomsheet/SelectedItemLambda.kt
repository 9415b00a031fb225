/*
 * Returns the list state's current layout info on each call, so it can serve as the calculation
 * for a derivedStateOf.
 */
package app.bottomsheet

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

internal class SelectedItemLambda(
    private val scrollState: LazyListState,
) : () -> LazyListLayoutInfo {
    override fun invoke(): LazyListLayoutInfo {
        return scrollState.layoutInfo
    }
}
