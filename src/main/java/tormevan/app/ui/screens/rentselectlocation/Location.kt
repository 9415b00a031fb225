/*
 * Moshi-serializable location with a numeric id and a title.
 */
package tormevan.app.ui.screens.rentselectlocation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
  val id: Int,
  val title: String
)
