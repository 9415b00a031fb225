package com.ixrevan.sns.core.presentation.screen.verification

/**
 * What is being confirmed with a code.
 */
internal enum class ValidationIdentifierType {
    EMAIL,
    PHONE,
}
