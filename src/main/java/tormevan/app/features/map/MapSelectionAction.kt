/*
 * Click action for one flow list item: passes the item to onSelected first, then shows that
 * control flow.
 */
package tormevan.app.features.map

import items.FlowListItem

internal class MapSelectionAction(val onSelected: (FlowListItem) -> Unit,
                                  val item: FlowListItem,
                                  val fragment: MapFragment) : Function0<Unit> {
    override fun invoke() {
        onSelected(item)
        fragment.showControlFlow(item)
    }
}
