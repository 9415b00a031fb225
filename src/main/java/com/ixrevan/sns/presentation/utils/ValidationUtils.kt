package com.ixrevan.sns.presentation.utils

import com.ixrevan.sns.core.data.model.ValidationRule

/**
 * Checks an answer against a [ValidationRule].
 */
internal object ValidationUtils {
    /** Whether [input] keeps [rule]; a count rule reads [input] as a number. No rule: always. */
    fun matches(rule: ValidationRule?, input: String): Boolean {
        val count = input.toLongOrNull()
        return when (rule) {
            null -> true
            is ValidationRule.Length -> input.length <= rule.length
            is ValidationRule.MinFiles -> count != null && count >= rule.min
            is ValidationRule.MaxFiles -> count != null && count <= rule.max
            is ValidationRule.FileCount -> count != null && count in rule.range.min..rule.range.max
        }
    }
}
