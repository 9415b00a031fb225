package common

/** Hash codes of plain values, as the keys combine them. */
object Hashes {
    fun hashOf(value: Int): Int = value.hashCode()
}
