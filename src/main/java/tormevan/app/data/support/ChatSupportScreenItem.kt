package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.support.ChannelType
import support.SupportItem

/**
 * Support entry that opens the support chat; it carries no extra payload.
 */
@JsonClass(generateAdapter = true)
data class ChatSupportScreenItem(
    @Json(name = "title") override val title: String,
    @Json(name = "icon") override val icon: String,
    @Json(name = "iconTint") override val iconTint: String,
    @Json(name = "type") override val type: ChannelType
) : SupportItem
