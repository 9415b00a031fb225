package app.support

import com.squareup.moshi.Json

/**
 * The kind of a support screen item; label is the "type" text that picks it in the JSON. Unknown
 * stands for any other text.
 */
enum class ChannelType(val label: String?) {
    @Json(name = "TUTORIAL") Tutorial("TUTORIAL"),
    @Json(name = "WEB") Web("WEB"),
    @Json(name = "EMAIL") Email("EMAIL"),
    @Json(name = "CHAT") Chat("CHAT"),
    @Json(name = "CALL") Call("CALL"),
    Unknown(null),
;

    /** The text that a stored support item keeps as its type: the label, or the name of Unknown. */
    fun toStoredType(): String = label ?: name
}
