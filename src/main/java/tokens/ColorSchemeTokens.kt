package tokens

import androidx.compose.ui.graphics.Color

/** Text of the packed colour values that the generated toString methods append. */
object ColorSchemeTokens {
    /** The colour packed in [value] as Color writes it, e.g. "Color(1.0, 0.0, 0.0, 1.0, sRGB IEC61966-2.1)". */
    @JvmStatic
    fun format(value: Long): String = Color(value.toULong()).toString()
}
