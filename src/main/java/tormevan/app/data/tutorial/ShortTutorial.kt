package tormevan.app.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The few steps shown before a ride starts or ends.
 */
@JsonClass(generateAdapter = true)
data class ShortTutorial(
    @Json(name = "steps") val steps: List<TutorialStep> = emptyList(),
)
