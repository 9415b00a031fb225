package tormevan.app.features.map

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import items.FlowListItem
import app.localization.Localization
import tormevan.app.data.app.ControlFlow

/**
 * Holds FlowList's arguments so the same call can be run again, in the frame's box (the flow list
 * sits at its bottom).
 */
internal class MapScreenContent(val fragment: MapFragment,
                                val theme: BoxScope,
                                val navigation: Localization,
                                val controlFlows: List<ControlFlow>,
                                val selectedItem: FlowListItem,
                                val onItemSelected: (FlowListItem) -> Unit,
                                val onHeightChanged: (Int) -> Unit,
                                val changed: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(fragment) { theme.FlowList(navigation, controlFlows, selectedItem, onItemSelected, onHeightChanged) }
    }
}
