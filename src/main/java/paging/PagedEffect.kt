/*
 * Wraps a paged item's content so that its pin requests go through a PagedItem kept per key, which
 * records the item's current index and parent pinnable container and carries an existing pin
 * across parent changes.
 */
package paging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.layout.LocalPinnableContainer

@Composable
fun PagedEffect(
    key: Any?,
    index: Int,
    pinnedItems: PinnedItems,
    content: @Composable () -> Unit
) {
    val holder = remember(key, pinnedItems) {
        PagedItem(key, pinnedItems)
    }

    holder.indexState.value = index

    val parent = LocalPinnableContainer.current

    // Move an existing pin over to the new parent container
    Snapshot.withoutReadObservation {
        // Read without observation, so writing parentState here does not recompose this scope.
        if (parent !== holder.parentState.value) {
            holder.parentState.value = parent

            // Only a pinned item moves its pin: released on the old parent, taken on the new one,
            // or null without a parent.
            if (holder.pinCount > 0) {
                holder.pinHandleState.value?.release()
                holder.pinHandleState.value = parent?.pin()
            }
        }
    }

    DisposableEffect(holder) {
        PagedItemDisposer(holder)
    }

    CompositionLocalProvider(
        LocalPinnableContainer provides holder,
        content = content
    )
}
