package com.ixrevan.sns.core.presentation.base

/**
 * Content that is to be handled once, e.g. an error that shows a dialog.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    /** The content the first time; null after that. */
    fun getContentIfNotHandled(): T? =
        if (handled) null else content.also { handled = true }
}
