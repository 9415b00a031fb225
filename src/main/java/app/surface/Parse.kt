package app.surface

import com.squareup.moshi.JsonAdapter
import parsing.parse as parseWith

/**
 * Reads an error body with the adapter of one of T's subtypes, so the caller gets it as a T.
 */
fun <T> parse(adapter: JsonAdapter<out T>, json: String): T = adapter.parseWith(json)
