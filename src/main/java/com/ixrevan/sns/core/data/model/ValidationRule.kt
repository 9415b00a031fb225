package com.ixrevan.sns.core.data.model

/**
 * A rule that an answer of a questionnaire must keep.
 */
sealed class ValidationRule {
    /** At most [length] characters. */
    data class Length(val length: Int) : ValidationRule()
}
