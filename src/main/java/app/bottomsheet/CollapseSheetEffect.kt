/*
 * Calls animateTo on the sheet's state with Collapsed and the current offset, inside the caller's
 * coroutine.
 */
package app.bottomsheet

import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
suspend inline fun  CollapseSheetEffect(sheet: SheetHolder) {
    sheet.swipeableState.apply {
        animateTo(BottomSheetValue.Collapsed, sheet.swipeableState.offset.value)
    }
}
