package api

/**
 * The name the start-ride and rental error handlers give the refused-request error that the
 * fetcher throws (errors.ServerException).
 */
typealias ApiException = errors.ServerException
