package errors

/**
 * The server answered 401: the access token is no longer valid.
 */
class UnauthorizedException : RuntimeException()
