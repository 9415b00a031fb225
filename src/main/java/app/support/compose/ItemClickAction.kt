package app.support.compose

import support.SupportItem
import support.SupportScreenItem

/**
 * Handles click actions for support menu items.
 */
internal class ItemClickAction(
    private val onItemSelected: (SupportScreenItem) -> Unit,
    private val item: SupportItem
) : () -> Unit {
    override fun invoke() {
        // Passes the bound item, so the shared callback knows which row was tapped.
        onItemSelected(item)
    }
}
