package tormevan.core.data.app

import com.squareup.moshi.JsonClass

/** The body of user/localization for one language. */
@JsonClass(generateAdapter = true)
class LocalizationResponse
