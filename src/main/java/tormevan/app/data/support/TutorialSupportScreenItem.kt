/*
 * One support entry with required title, icon, iconTint and ChannelType, exposed through
 * SupportItem and mapped to same-named JSON keys.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.support.ChannelType
import support.SupportItem

@JsonClass(generateAdapter = true)
data class TutorialSupportScreenItem(
    @Json(name = "title") override val title: String,
    @Json(name = "icon") override val icon: String,
    @Json(name = "iconTint") override val iconTint: String,
    @Json(name = "type") override val type: ChannelType
) : SupportItem
