/*
 * Calling a wrapper with an item gives content a composable that shows that item's sheet. The same
 * content is passed along so each sheet action can clear it.
 */
package app.sheet

import androidx.compose.runtime.Composable
import data.ItemList
import z1.i1_2

class ContentWrapper(

    private val content: (@Composable h1.u_2.() -> Unit) -> Unit,
    private val index: Int,

    private val onSelect: (ItemList.Item) -> Unit,
    private val onDismiss: (ItemList.Item) -> Unit,

    private val stateRef: i1_2<ItemList.Item>
) : (ItemList.Item) -> Unit {

    override operator fun invoke(item: ItemList.Item) {

        content {


            ContentHost.show(item, content, onSelect, onDismiss, stateRef)


        }
    }
}
