package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.support.ChannelType
import support.SupportItem

/**
 * Support entry that also carries a required CallTypeData object under the data key.
 */
@JsonClass(generateAdapter = true)
data class CallSupportScreenItem(
    @Json(name = "title") override val title: String,
    @Json(name = "icon") override val icon: String,
    @Json(name = "iconTint") override val iconTint: String,
    @Json(name = "type") override val type: ChannelType,
    @Json(name = "data") val data: CallTypeData
) : SupportItem
