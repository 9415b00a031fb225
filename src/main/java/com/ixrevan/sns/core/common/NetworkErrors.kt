package com.ixrevan.sns.core.common

/**
 * Builds the SDK's exceptions from failed HTTP calls: [api] for an answer with an error status
 * (its code, and the decoded error body when there is one), [network] for a call that got no
 * answer.
 */
internal class NetworkErrors {
    fun api(code: Int, body: Any?): Exception =
        com.ixrevan.sns.core.data.model.SNSException.Api(code, body?.toString() ?: "HTTP $code")

    fun network(cause: Throwable): Exception = com.ixrevan.sns.core.data.model.SNSException.Network(cause)
}
