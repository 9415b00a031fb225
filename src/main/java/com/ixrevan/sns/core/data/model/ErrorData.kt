package com.ixrevan.sns.core.data.model

/**
 * An error an SDK screen hands to the host.
 */
sealed class ErrorData {
    data class Error(val throwable: Throwable? = null) : ErrorData()
}
