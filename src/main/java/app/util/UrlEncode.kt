package app.util

import app.flow.urlEncode

/** The name the add-card route encodes its argument by: [urlEncode]. */
fun String.encode(): String = urlEncode()
