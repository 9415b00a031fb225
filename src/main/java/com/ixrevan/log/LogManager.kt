package com.ixrevan.log

import android.util.Log
import com.ixrevan.log.cacher.LogCacher

/**
 * Where a message goes besides logcat.
 */
enum class LoggerType {
    LOGCAT,
    KIBANA,
}

/**
 * A logger bound to a set of destinations.
 */
class Logger(private val types: Set<LoggerType>) {
    companion object {
        fun e(tag: String, message: String, error: Throwable? = null) = LogManager.e(tag, message, error)

        fun withLoggers(vararg types: LoggerType): Logger = LogManager.withTypes(*types)
    }

    fun d(tag: String, message: String, error: Throwable? = null) = log(Log.DEBUG, tag, message, error)
    fun i(tag: String, message: String, error: Throwable? = null) = log(Log.INFO, tag, message, error)
    fun w(tag: String, message: String, error: Throwable? = null) = log(Log.WARN, tag, message, error)
    fun e(tag: String, message: String, error: Throwable? = null) = log(Log.ERROR, tag, message, error)

    private fun log(priority: Int, tag: String, message: String, error: Throwable?) {
        val text = if (error == null) message else message + "\n" + Log.getStackTraceString(error)
        Log.println(priority, tag, text)
        // Messages for the remote log are kept until the next flush.
        if (LoggerType.KIBANA in types) LogCacher.add(priority, tag, text)
    }
}

/**
 * The SDK's log: messages go to logcat; withTypes adds other destinations.
 */
object LogManager {
    private val logcat = Logger(setOf(LoggerType.LOGCAT))

    fun withTypes(vararg types: LoggerType): Logger = Logger(types.toSet() + LoggerType.LOGCAT)

    fun d(tag: String, message: String, error: Throwable? = null) = logcat.d(tag, message, error)
    fun i(tag: String, message: String, error: Throwable? = null) = logcat.i(tag, message, error)
    fun w(tag: String, message: String, error: Throwable? = null) = logcat.w(tag, message, error)
    fun e(tag: String, message: String, error: Throwable? = null) = logcat.e(tag, message, error)
}

/** The log tag of an object: its class's simple name. */
fun logTag(any: Any): String = any.javaClass.simpleName

val Any.logTag: String
    get() = logTag(this)

val Any.tag: String
    get() = logTag(this)

fun Any.tag(): String = logTag(this)

fun LogManager.logError(tag: String, message: String, error: Throwable? = null) = e(tag, message, error)
