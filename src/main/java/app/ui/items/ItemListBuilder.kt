/*
 * Fills a lazy list scope with one row per ListItem, each drawn by CountryItem with the shared
 * click callback.
 */
package app.ui.items

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import country.ListItem

internal class ItemListBuilder(
    private val items: List<ListItem>,
    private val onItemClick: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override operator fun invoke(scope: LazyListScope) {
        // Labels act as row keys, so two items with the same label would make the lazy list throw.
        scope.items(
            items = items,
            key = ItemLabelGetter,
            contentType = NullItemSelector,
            itemContent = { item -> CountryItem(item, onItemClick) }
        )
    }
}
