/*
 * Carries a dialog title and its selectable entries, read from the JSON key "options" into items.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.ui.screens.selection.SelectionItem

@JsonClass(generateAdapter = true)
data class SelectionDialog(
    @param:Json(name = "title") val title: String,
    @param:Json(name = "options") val items: List<SelectionItem>,
)
