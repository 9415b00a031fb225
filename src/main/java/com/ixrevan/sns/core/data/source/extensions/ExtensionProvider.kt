package com.ixrevan.sns.core.data.source.extensions

import androidx.core.text.HtmlCompat

/**
 * Turns the SDK's marked-up strings (HTML) into styled text.
 */
internal class ExtensionProvider {
    fun parse(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
}
