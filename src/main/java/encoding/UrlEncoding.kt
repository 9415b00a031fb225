package encoding

import app.flow.MediaFormats

/** URL-encodes a route argument, as MediaFormats.urlEncode does. */
fun encodeUrl(value: String): String = MediaFormats.urlEncode(value)

@JvmName("encodeUrlOf")
fun String.encodeUrl(): String = MediaFormats.urlEncode(this)

fun encodeRouteArgument(value: String): String = MediaFormats.urlEncode(value)
