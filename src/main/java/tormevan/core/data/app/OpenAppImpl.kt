package tormevan.core.data.app

import app.localization.OpenAppResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The body of user/open/app, read as the open-app result. */
@JsonClass(generateAdapter = true)
class OpenAppImpl(
    @Json(name = "update_required") override val isMandatory: Boolean = false,
    @Json(name = "store_url") override val info: String = "https://play.google.com/store/apps/details?id=dunaroll.app"
) : OpenAppResult
