/*
 * Renders a fragment's content through StaggeredGridItemScopeImpl, passing the item index along.
 */
package app.lazygrid

import androidx.compose.runtime.Composable

object LazyGridComposables {
    val lazyGridContent: (@Composable (SharingMapFragment, Int) -> Unit) = { item, index ->
        item.content(StaggeredGridItemScopeImpl, index)
    }
}
