/*
 * Runs the callback that matches the Result's case, then returns that same Result so calls can
 * chain.
 */
package app.data2

suspend fun <T> Result<T>.handle(
    onSuccess: suspend (data: T) -> Unit,
    onError: suspend (exception: Throwable) -> Unit
): Result<T> {
    when (this) {
        is Result.Success -> onSuccess(data)
        is Result.Error -> onError(exception)
    }
    return this
}
