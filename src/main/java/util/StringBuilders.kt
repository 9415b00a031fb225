package util

/** Builds a label such as a JSON adapter's toString, in a builder of the given capacity. */
object StringBuilders {
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
