package logging

import android.util.Log

/**
 * The app's debug log. tag sets the tag of the messages that follow; until then they go under
 * "Rider".
 */
object Logger {
    private var currentTag = "Rider"

    @JvmStatic
    fun tag(tag: String) {
        currentTag = tag
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(currentTag, message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Log.e(currentTag, throwable.message, throwable)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(currentTag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
