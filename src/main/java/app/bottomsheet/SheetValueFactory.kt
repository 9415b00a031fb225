/*
 * Builds a drawer state from a given value and keeps the supplied change predicate.
 */
package app.bottomsheet

import androidx.compose.material.DrawerValue as DrawerSheetValue
import androidx.compose.material.DrawerState as SheetStateHolder

class SheetValueFactory(
    private val confirmValueChange: (DrawerSheetValue) -> Boolean
) : (DrawerSheetValue) -> SheetStateHolder {
    /**
     * Its shape fits a Saver's restore function.
     */
    override fun invoke(sheetValue: DrawerSheetValue): SheetStateHolder {
        return SheetStateHolder(sheetValue, confirmValueChange)
    }
}
