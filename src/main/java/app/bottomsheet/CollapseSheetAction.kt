/*
 * Accessibility action that collapses the sheet only if its state accepts Collapsed, and runs the
 * animation in the given scope.
 */
package app.bottomsheet

import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class CollapseSheetAction(private val scope: CoroutineScope, private val sheet: SheetHolder) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        if (sheet.swipeableState.confirmValueChange(BottomSheetValue.Collapsed)) {
            scope.launch { CollapseSheetEffect(sheet) }
        }
        // Reports the action as handled even when the change was refused.
        return true
    }
}
