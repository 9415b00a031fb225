/*
 * One selection entry: an id string paired with a text string.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionItem(
    val id: String,
    val text: String,
)
