package errors

import tormevan.core.data.ErrorResponse

/**
 * The error body of a refused request (400), read as an ErrorResponse.
 */
class ApiErrorException(val errorResponse: ErrorResponse) : RuntimeException(errorResponse.message)
