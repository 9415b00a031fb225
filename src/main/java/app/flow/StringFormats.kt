package app.flow

// Extension forms of MediaFormats' string helpers, as Kotlin callers write them.

fun String.urlEncode(): String = MediaFormats.urlEncode(this)

fun String.urlDecode(): String = MediaFormats.urlDecode(this)

fun String.formatSafely(vararg args: Any?): String = MediaFormats.formatSafely(this, *args)
