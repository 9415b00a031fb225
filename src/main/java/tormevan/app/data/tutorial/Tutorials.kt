package tormevan.app.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The main tutorial: the steps of the first tab and the default steps.
 */
@JsonClass(generateAdapter = true)
data class Tutorials(
    @Json(name = "first_tab_steps") val firstTabSteps: List<TutorialStep> = emptyList(),
    @Json(name = "default_steps") val defaultSteps: List<TutorialStep> = emptyList(),
)
