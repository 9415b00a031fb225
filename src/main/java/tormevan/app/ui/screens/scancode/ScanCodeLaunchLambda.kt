/*
 * Callback that launches a coroutine in the given scope to show the bottom sheet, because show()
 * is a suspend function.
 */
package tormevan.app.ui.screens.scancode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState as e4_2

internal class ScanCodeLaunchLambda(private val scope: CoroutineScope, private val source: e4_2) : () -> Unit {
    override fun invoke() {
        scope.launch { source.show() }
    }
}
