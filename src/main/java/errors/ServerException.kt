package errors

import tormevan.core.data.ErrorResponse

/**
 * The server refused a request (400) and said why in errorResponse.
 */
class ServerException(val errorResponse: ErrorResponse) : RuntimeException(errorResponse.message)
