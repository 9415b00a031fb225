package com.ixrevan.sns.core.data.source.applicant.remote

/**
 * Asks the server to send a confirmation code to the identifier (an email or a phone number).
 */
data class CodeRequest(
    val target: String,
    val identifierType: String,
    val identifier: String,
)

/** The server's answer to a code request. */
data class CodeResponse(val status: String? = null)
