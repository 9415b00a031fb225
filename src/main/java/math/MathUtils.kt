package math

import kotlin.math.roundToInt

/**
 * Number conversions.
 */
object MathUtils {
    /** [value] as an Int, held to Int's range. */
    fun toIntSafe(value: Long): Int = value.coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

    /** [value] rounded to the nearest Int (Kotlin's roundToInt). */
    fun roundToInt(value: Float): Int = value.roundToInt()
}
