package routing

import app.flow.MediaFormats

/** A route argument URL-encoded into the route, and decoded back out of it (MediaFormats). */
fun encodeRouteArgument(value: String): String = MediaFormats.urlEncode(value)

fun decodeArgument(value: String): String = MediaFormats.urlDecode(value)
