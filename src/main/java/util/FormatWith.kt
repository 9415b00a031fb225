package util

import app.flow.MediaFormats

/** This localized text with its placeholders filled by [args] (MediaFormats.formatSafely). */
fun String.formatWith(vararg args: Any?): String = MediaFormats.formatSafely(this, *args)
