/*
 * Subscribes to scan-code navigation results stored in the saved state of the "homeRoute" back
 * stack entry. Each result is passed within the given scope to the plain callback, wrapped as a
 * suspending function.
 */
package sharing.map.coroutines

import app.scancode.ui.ScanCodeResult
import app.navigation2.NavigationResultType
import kotlinx.coroutines.CoroutineScope
import tormevan.app.features.sharing.map.SharingMapViewModel
import tormevan.core.extensions.observeNavigationResult

internal suspend fun observeScanCodeResult(
    model: SharingMapViewModel,
    scope: CoroutineScope,
    callback: (ScanCodeResult) -> Unit,
) {
    val handle = model.navigator2.getSavedStateHandleFromBackStackEntrySafely("homeRoute")
    handle.observeNavigationResult(
        NavigationResultType.ScanCodeNavigationResult,
        scope,
        ScanCodeResultCoroutine(callback),
    )
}
