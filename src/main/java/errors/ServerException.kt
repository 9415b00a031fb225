package errors

import tormevan.core.data.ErrorResponse

/**
 * The server refused a request (400) and said why in errorResponse.
 */
class ServerException(val errorResponse: ErrorResponse) : RuntimeException(errorResponse.message) {
    /** The error body, under the name the start-ride and rental error handlers read. */
    val response: ErrorResponse get() = errorResponse

    /** The error body, under the name the login's SMS step reads. */
    val error: ErrorResponse get() = errorResponse
}
