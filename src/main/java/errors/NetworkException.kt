package errors

import java.io.IOException

/**
 * The server could not be reached (timeout or unknown host).
 */
class NetworkException : IOException()
