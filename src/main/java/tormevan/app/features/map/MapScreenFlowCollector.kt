/*
 * Collects the view model's event flow while run stays suspended; each event sets the loading flag
 * and opens the drawer.
 */
package tormevan.app.features.map

import androidx.compose.animation.core.TweenSpec
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MapScreenFlowCollector (
    private val fragment: MapFragment,
    private val loadingState: MutableState<Boolean>,
    private val flow: DrawerState
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun run (coroutineScope: CoroutineScope) {
        val vm = fragment.getViewModel()
        vm.eventsFlow.collect {
            loadingState.value = true
            // Launched in the given scope so the drawer animation does not hold up collection of
            // the next event.
            coroutineScope.launch {
                // ModalDrawer animates the opening itself (animateTo with a spec is deprecated as an error).
                flow.open()
            }
        }
    }
}
