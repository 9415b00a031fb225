package sheetcontent

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector

/** Calls the show callback when the sheet becomes visible and the hide callback otherwise. */
class VisibilityCollector(
    val visible: NavBackStackEntry,
    val currentOnShow: State<(NavBackStackEntry) -> Unit>,
    val currentOnHide: State<(NavBackStackEntry) -> Unit>
) : FlowCollector<Boolean> {

    /**
     * Reaches here after distinctUntilChanged and drop(1), so each value marks a change.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The State is read per emission, so the newest callback runs.
            currentOnShow.value.invoke(visible)
        } else {
            currentOnHide.value.invoke(visible)
        }
    }
}
