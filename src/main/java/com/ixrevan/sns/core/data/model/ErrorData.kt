package com.ixrevan.sns.core.data.model

/**
 * An error an SDK screen hands to the host.
 */
sealed class ErrorData : java.io.Serializable {
    data class Error(val throwable: Throwable? = null) : ErrorData()
}
