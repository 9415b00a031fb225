package tormevan.app.ui.screens.idverificationrequired

import com.squareup.moshi.JsonClass

/**
 * Arguments of the "ID verification required" alert, carried as JSON in its route: accessToken is
 * the user_verification_id the server sent with the refusal, which the SDK token request names.
 */
@JsonClass(generateAdapter = true)
data class IdVerificationRequiredArgs(
    val accessToken: String? = null,
)
