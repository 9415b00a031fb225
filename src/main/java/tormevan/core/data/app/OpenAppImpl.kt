package tormevan.core.data.app

import app.localization.OpenAppResult
import com.squareup.moshi.JsonClass

/** The body of user/open/app, read as the open-app result. */
@JsonClass(generateAdapter = true)
class OpenAppImpl : OpenAppResult
