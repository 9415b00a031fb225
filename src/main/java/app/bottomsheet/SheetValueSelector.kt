/*
 * Reads a drawer state's current value, which is the shape of a Saver's save function.
 */
package app.bottomsheet

import androidx.compose.material.DrawerValue as DrawerSheetValue
import androidx.compose.material.DrawerState as SheetStateHolder
import androidx.compose.runtime.saveable.SaverScope

object SheetValueSelector : (SaverScope, SheetStateHolder) -> DrawerSheetValue {
    override fun invoke(scope: SaverScope, state: SheetStateHolder): DrawerSheetValue =
        state.currentValue
}
