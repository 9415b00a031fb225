/*
 * Content-type selector that returns null for every item, so all rows share one type.
 */
package app.ui.items

import country.ListItem

internal object NullItemSelector : Function1<ListItem, Void?> {
    override operator fun invoke(item: ListItem): Void? = null
}
