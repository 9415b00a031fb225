/*
 * Each call launches a new coroutine in scope that expands the given sheet state.
 */
package tormevan.app.features.map

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.BottomSheetState as SwipeableSheetState

internal class LaunchInScopeAction(val scope: CoroutineScope, val controller: SwipeableSheetState) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            controller.expand()
        }

    }
}
