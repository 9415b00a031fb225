/*
 * Describes one entry: id, title and image_url are required, while price, waiting_time, token and
 * is_active default to "-", "", "" and false.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiClass(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "price")
    val price: String = "-",
    @Json(name = "waiting_time")
    val waitingTime: String = "",
    @Json(name = "token")
    val token: String = "",
    @Json(name = "is_active")
    val isActive: Boolean = false
)
