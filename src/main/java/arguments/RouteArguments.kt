package arguments

import app.flow.MediaFormats

/** Decodes a URL-encoded route argument (MediaFormats.urlDecode). */
fun decodeArgument(value: String): String = MediaFormats.urlDecode(value)
