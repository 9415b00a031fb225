package logging

import android.util.Log

/**
 * The app's log. Messages and errors go to Android's log under the tag given last by tag(), or
 * "Rider" when none was given.
 */
object Logger2 {
    private var currentTag = "Rider"

    @JvmStatic
    val instance: Logger2
        get() = this

    @JvmStatic
    fun tag(tag: String) {
        currentTag = tag
    }

    @JvmStatic
    fun log(message: Any?) {
        if (message is Throwable) error(message) else Log.d(currentTag, message.toString())
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(currentTag, throwable.message, throwable)
    }

    /** error() under the name the marker loader calls. */
    @JvmStatic
    fun logError(throwable: Throwable) = error(throwable)
}
