package com.ixrevan.sns.core.data.model.remote.response

/**
 * The error body the server sends with a failed call.
 */
data class NetworkResponse(
    val code: Int? = null,
    val description: String? = null,
    val correlationId: String? = null,
)
