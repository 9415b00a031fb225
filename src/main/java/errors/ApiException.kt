package errors

/** A refused request (400) with its error body: the login's SMS step names ServerException so. */
typealias ApiException = ServerException
