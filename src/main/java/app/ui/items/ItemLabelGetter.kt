/*
 * Singleton function that returns an item's label; ItemListBuilder uses it as each row's key.
 */
package app.ui.items

import country.ListItem

internal object ItemLabelGetter : Function1<ListItem, String> {
    override operator fun invoke(item: ListItem) = item.label
}
