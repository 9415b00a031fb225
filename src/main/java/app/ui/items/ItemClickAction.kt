/*
 * Binds one list item to a click callback and passes that item's label to it when invoked.
 */
package app.ui.items

import country.ListItem

internal class ItemClickAction(
    private val onItemClick: (String) -> Unit,
    private val item: ListItem,
) : Function0<Unit> {
    override operator fun invoke() = onItemClick(item.label)
}
