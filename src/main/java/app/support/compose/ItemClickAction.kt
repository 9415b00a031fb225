package app.support.compose

import app.support.DisplayableSupportItem
import app.support.SupportScreenItemBase

/**
 * Handles click actions for support menu items.
 */
internal class ItemClickAction(
    private val onItemSelected: (SupportScreenItemBase) -> Unit,
    private val item: DisplayableSupportItem
) : () -> Unit {
    override fun invoke() {
        // Passes the bound item, so the shared callback knows which row was tapped.
        onItemSelected(item)
    }
}
