package app.text

import java.net.URLDecoder

/** Decodes a URL-encoded navigation argument (UTF-8). */
fun String.urlDecode(): String = URLDecoder.decode(this, "UTF-8")
