package math

/**
 * Number conversions.
 */
object MathUtils {
    /** [value] as an Int, held to Int's range. */
    fun toIntSafe(value: Long): Int = value.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
}
