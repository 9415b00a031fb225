/*
 * Asks confirmValueChange about Expanded and, if it allows the change, launches the expand
 * animation in the given scope.
 */
package app.bottomsheet

import androidx.compose.material.BottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetExpandAction(
    private val lifecycleScope: CoroutineScope,
    private val sheets: ExpandableSheetState
) : () -> Boolean {

    /**
     * Returns right after launching, without waiting for the animation.
     */
    override fun invoke(): Boolean = if (sheets.anchorsState.confirmValueChange(BottomSheetValue.Expanded)) {
        lifecycleScope.launch { expandSheet(sheets) }
        true
    } else {
        true
    }
}
