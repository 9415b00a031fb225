/*
 * Creates a drawer state that starts closed and checks changes with the given predicate.
 */
package app.bottomsheet

import androidx.compose.material.DrawerValue as DrawerSheetValue
import androidx.compose.material.DrawerState as SheetStateHolder

class SheetStateFactory(
    private val confirmValueChange: (DrawerSheetValue) -> Boolean
) : () -> SheetStateHolder {

    private val initialValue = DrawerSheetValue.Closed

    override fun invoke(): SheetStateHolder {
        // Each call returns a new state.
        return SheetStateHolder(initialValue, confirmValueChange)
    }
}
