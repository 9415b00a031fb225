package com.ixrevan.log.cacher

/**
 * Keeps the messages meant for the remote log until they are flushed; with no sink set they are
 * dropped at the flush.
 */
object LogCacher {
    private val lines = ArrayList<String>()

    var sink: ((List<String>) -> Unit)? = null

    fun add(priority: Int, tag: String, message: String) {
        synchronized(lines) { lines.add("$priority/$tag: $message") }
    }

    fun flush() {
        val batch = synchronized(lines) { ArrayList(lines).also { lines.clear() } }
        if (batch.isNotEmpty()) sink?.invoke(batch)
    }
}
