package com.ixrevan.sns.core.common

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat

/**
 * Text given as HTML.
 */
object HtmlUtils {
    /** The HTML as styled text, its links as URL spans. */
    @Suppress("UNUSED_PARAMETER")
    fun fromHtml(html: String, context: Context): CharSequence =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
}

/**
 * Tells a whole HTML document (which a web view shows) from text with a little markup.
 */
object ContentTypeChecker {
    private val documentStart = Regex("^\\s*(<!doctype\\s+html|<html[\\s>])", RegexOption.IGNORE_CASE)

    fun isHtml(data: String): Boolean = documentStart.containsMatchIn(data)
}

/** This HTML as styled text; see [HtmlUtils.fromHtml]. */
fun String.fromHtml(context: Context): CharSequence = HtmlUtils.fromHtml(this, context)

/** As [fromHtml]. */
fun String.parseHtml(context: Context): CharSequence = HtmlUtils.fromHtml(this, context)

/** The title of a required field gets a trailing asterisk; its spans are kept. */
@Suppress("UNUSED_PARAMETER")
fun CharSequence.formatRequired(context: Context, isRequired: Boolean): CharSequence =
    if (isRequired) SpannableStringBuilder(this).append(" *") else this
