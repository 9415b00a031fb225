/*
 * Shows the sheet for one item and gives it four actions: select the item, dismiss it, store it in
 * stateRef, or just clear the sheet.
 */
package app.sheet

import androidx.compose.runtime.Composable
import data.ItemList
import z1.i1_2

object ContentHost {

    /**
     * Of the four actions, only the third writes to stateRef.
     */
    @Composable
    fun show(
        item: ItemList.Item,
        content: (@Composable h1.u_2.() -> Unit) -> Unit,

        onSelect: (ItemList.Item) -> Unit,
        onDismiss: (ItemList.Item) -> Unit,

        stateRef: i1_2<ItemList.Item>
    ) {

        // Each action clears the sheet content before handling the item
        ItemSheet.show(item,

            { content {}; onSelect(item) },

            { content {}; onDismiss(item) },

            { content {}; stateRef.value = item },

            { content {} })
    }

}
