package logging

import com.ixrevan.log.LogManager

// Level-named forms of LogManager's calls, as the SDK's data and preview code calls them.

fun LogManager.d(tag: String, message: String) = LogManager.d(tag, message, null)

fun LogManager.debug(tag: String, message: String) = LogManager.d(tag, message, null)

fun LogManager.info(tag: String, message: String) = LogManager.i(tag, message, null)

fun LogManager.warn(tag: String, message: String) = LogManager.w(tag, message, null)

fun LogManager.warning(tag: String, message: String) = LogManager.w(tag, message, null)

fun LogManager.logMessage(tag: String, message: String) = LogManager.i(tag, message, null)

fun LogManager.logEvent(tag: String, message: String) = LogManager.i(tag, message, null)
