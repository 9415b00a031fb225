/*
 * Composable callable that renders the sidebar from the fragment's sidebarViewModel. It passes in
 * the current destination name from the shared HomeState and a collapse callback that closes the
 * drawer.
 */
package tormevan.app.features.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.DrawerState
import home.HomeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SidebarContent(
    private val fragment: MapFragment,
    private val scope: CoroutineScope,
    private val flow: DrawerState,
    private val state: MutableState<HomeState?>
) {
    @Composable
    operator fun invoke() {
        val viewModel by fragment.sidebarViewModel
        // destinationName is null whenever the shared HomeState is null. DrawerState.close()
        // suspends, so the collapse handler launches it in the provided scope.
        tormevan.app.features.map.SidebarContent(
            viewModel = viewModel,
            onCollapseClick = {
                scope.launch { flow.close() }
            },
            destinationName = state.value?.destinationName
        )
    }
}
