/*
 * Holds the arguments for the selection screen: a title and its list of items.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionArgs(
    val title: String,
    val items: List<SelectionItem>,
)
