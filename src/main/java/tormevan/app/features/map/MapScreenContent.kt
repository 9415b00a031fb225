package tormevan.app.features.map

import items.FlowListItem
import app.localization.Localization
import tormevan.app.data.app.ControlFlow
import z1.Composer

/**
 * Holds FlowList's arguments so the same call can be run again. Each call ignores changedFlags and
 * passes the stored value with bit 1 set.
 */
internal class MapScreenContent(val fragment: MapFragment,
                                val theme: h1.m_2,
                                val navigation: Localization,
                                val controlFlows: List<ControlFlow>,
                                val selectedItem: FlowListItem,
                                val onItemSelected: (FlowListItem) -> Unit,
                                val onHeightChanged: (Int) -> Unit,
                                val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        fragment.FlowList(theme, navigation, controlFlows, selectedItem, onItemSelected, onHeightChanged, composer, unnamed.c_2.I(changed.or(1)))
    }
}
