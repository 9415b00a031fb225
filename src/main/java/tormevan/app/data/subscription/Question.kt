/*
 * Holds one title and answer pair; QuestionJsonAdapter requires both keys as non-null strings.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "title") val title: String,
    @Json(name = "answer") val answer: String,
)
