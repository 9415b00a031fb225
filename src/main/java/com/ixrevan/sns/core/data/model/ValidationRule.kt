package com.ixrevan.sns.core.data.model

/**
 * A rule that an answer of a questionnaire must keep.
 */
sealed class ValidationRule {
    /** At most [length] characters. */
    data class Length(val length: Int) : ValidationRule()

    /** At least [min] files. */
    data class MinFiles(val min: Long) : ValidationRule()

    /** At most [max] files. */
    data class MaxFiles(val max: Long) : ValidationRule()

    /** Between [Range.min] and [Range.max] files. */
    data class FileCount(val range: Range) : ValidationRule()

    data class Range(val min: Long, val max: Long)
}
