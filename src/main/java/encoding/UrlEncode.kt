package encoding

import app.flow.MediaFormats

/** Encodes the text for a route's path argument, as the end-ride screen names it. */
fun String.urlEncode(): String = MediaFormats.urlEncode(this)
