package com.ixrevan.sns.core.data.model

/**
 * The SDK's errors: a network failure, an error the server answered with, or anything else.
 */
sealed class SNSException(message: String?, cause: Throwable?) : Exception(message, cause) {
    class Network(cause: Throwable?) : SNSException(cause?.message, cause)
    class Api(val code: Int, message: String?, cause: Throwable? = null) : SNSException(message, cause)
    class Unknown(cause: Throwable?) : SNSException(cause?.message, cause)
}
